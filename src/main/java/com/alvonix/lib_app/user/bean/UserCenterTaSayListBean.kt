/*
 * Wraps a list of UserCenterTaSayBean items, defaulting to an empty list when none is given.
 */
package com.alvonix.lib_app.user.bean

import com.example.lib_common.net.NetData

data class UserCenterTaSayListBean(
    val list: ArrayList<UserCenterTaSayBean> = arrayListOf()
):NetData()
