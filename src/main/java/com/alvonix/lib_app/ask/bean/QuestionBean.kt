/*
 * Describes one question with its id, display code, type, status, counselor work orders and the
 * number of counselors required.
 */
package com.alvonix.lib_app.ask.bean

import com.example.lib_common.net.NetData

import java.util.ArrayList

data class QuestionBean(
        val questionId : String = "",  //问题id
        val displayOrderNo: String = "",  //展示问题编码
        val type: String = "",  //类型
        val typeDisplayName: String = "",  //类型描述
        val status: String = "",  //状态
        val workOrderSimpleInfos: ArrayList<QuestionUsersBean>,
        val requiredCounselors: Int = 0
) : NetData()
