/*
 * One task record extending NetData; only state is var, so it alone can change after construction.
 */
package com.alvonix.lib_app.mytask.bean

import com.example.lib_common.net.NetData

data class TaskDetailBean (
    val id: String,
    val name: String?,
    val type: String,
    val info: String?,
    val points: Int?,
    val growth: String?,
    val isTimeLimit: String,
    var state: String?,
    val urlType:String?,
    val url:String?
) : NetData()
