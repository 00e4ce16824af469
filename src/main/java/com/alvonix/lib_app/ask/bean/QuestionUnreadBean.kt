/*
 * Carries a count of new replies, zero when not supplied.
 */
package com.alvonix.lib_app.ask.bean

import com.example.lib_common.net.NetData

data class QuestionUnreadBean(
        val newReplyCount : Int = 0
):NetData()
