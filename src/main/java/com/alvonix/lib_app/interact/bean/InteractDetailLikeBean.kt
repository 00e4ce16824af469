/*
 * Read-only like entry holding nickname, avatar, gender and cover URL; likeTypeContent, userId and
 * mainId are nullable.
 */
package com.alvonix.lib_app.interact.bean

import com.example.lib_common.net.NetData

data class InteractDetailLikeBean(
    val nickname: String,
    val avatar: String,
    val gender: String,
    val coverUrl: String,
    val likeTypeContent: String?,
    val userId: String?,
    val mainId: String?
) : NetData() {

}
