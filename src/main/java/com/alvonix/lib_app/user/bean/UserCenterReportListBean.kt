/*
 * Wraps a list of UserCenterReportBean items, defaulting to an empty list when none is given.
 */
package com.alvonix.lib_app.user.bean

import com.example.lib_common.net.NetData

data class UserCenterReportListBean(
    val list: ArrayList<UserCenterReportBean> = arrayListOf()
):NetData()
