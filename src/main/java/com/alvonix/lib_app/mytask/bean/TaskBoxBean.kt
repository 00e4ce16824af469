package com.alvonix.lib_app.mytask.bean

import com.example.lib_common.net.NetData

import java.util.ArrayList

/**
 *
 * 任务宝箱
 */
data class TaskBoxBean (
    var list: ArrayList<TaskBoxDetailBean>,
    var todayPoints: Int
) : NetData()
