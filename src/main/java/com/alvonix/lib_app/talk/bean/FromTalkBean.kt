/*
 * Carries non-null id, userId, avatar and name strings, all mutable, in a NetData data class.
 */
package com.alvonix.lib_app.talk.bean

import com.example.lib_common.net.NetData

data class FromTalkBean(var id: String, var userId: String, var avatar: String, var name: String) :
    NetData()
