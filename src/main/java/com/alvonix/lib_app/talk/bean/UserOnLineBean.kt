/*
 * Groups UserDetailOnLineBean entries in a java.util.ArrayList held by the read-only list
 * property.
 */
package com.alvonix.lib_app.talk.bean

import com.example.lib_common.net.NetData

import java.util.ArrayList

data class UserOnLineBean(
    val list: ArrayList<UserDetailOnLineBean>
) : NetData()
