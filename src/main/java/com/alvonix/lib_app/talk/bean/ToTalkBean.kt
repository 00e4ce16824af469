/*
 * Holds mutable id, userId, avatar and name strings, matching FromTalkBean field for field.
 */
package com.alvonix.lib_app.talk.bean

import com.example.lib_common.net.NetData

data class ToTalkBean(var id: String, var userId: String, var avatar: String, var name: String) :
    NetData()
