/*
 * Maps one accid string to a read-only online flag in a NetData data class.
 */
package com.alvonix.lib_app.talk.bean

import com.example.lib_common.net.NetData

data class UserDetailOnLineBean(
    val accid: String,
    val online: Boolean
) : NetData()
