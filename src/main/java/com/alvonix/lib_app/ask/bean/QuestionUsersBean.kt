/*
 * Describes one counselor on a question, with answer and follow-up counts and a new-reply flag.
 */
package com.alvonix.lib_app.ask.bean

import com.example.lib_common.net.NetData

data class QuestionUsersBean(
        val counselorId: String = "",  //用户id
        val counselorAvatar: String = "",  //个人头像
        val counselorLevel: String = "",  //指导员等级
        val answerCount: Int = 0,  //回答数
        val followUpCount: Int = 0,  //追问数
        val counselorName: String = "",  //名字
        var hasNewReply: Int = 0  //有无新回复
) : NetData()
