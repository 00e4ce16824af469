package com.alvonix.lib_app.mytask.bean

import com.example.lib_common.net.NetData

import java.util.ArrayList

/**
 *
 * 任务
 */
data class TaskBean(
    var list: ArrayList<TaskDetailBean>
) : NetData()
