/*
 * Response body holding only a chatroom ID; it extends NetData.
 */
package com.alvonix.lib_app.wallet.bean

import com.example.lib_common.net.NetData

data class RandomLiveRoom(
    val chatroomId: String,
) : NetData()
