/*
 * Wraps a list of QuestionBean entries as one NetData result.
 */
package com.alvonix.lib_app.ask.bean

import com.example.lib_common.net.NetData

import java.util.ArrayList

data class QuestionListBean(
        val list:ArrayList<QuestionBean>
):NetData()
