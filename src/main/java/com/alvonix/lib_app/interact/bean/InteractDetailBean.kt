/*
 * One interaction entry as NetData; notRead is its only mutable field, and the notice fields and
 * toUserNickname may be null.
 */
package com.alvonix.lib_app.interact.bean

import com.example.lib_common.net.NetData

data class InteractDetailBean(
    val title: String,
    val type: String,
    var notRead: String,
    val category: String,
    val id: String,
    val noticeId: String?,
    val noticeContent: String?,
    val createTime: String,
    val toUserNickname: String?,
    val detailId: String
) : NetData() {

}
