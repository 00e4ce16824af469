/*
 * One reward chest entry: its id, the growth needed to claim it, points granted and current state.
 */
package com.alvonix.lib_app.mytask.bean

import com.example.lib_common.net.NetData

data class TaskBoxDetailBean (
    var id: String,// 宝箱ID
    var growthLimit: Int,// 领取所需成长值
    var points:String,// 领取后可获得的点数
    var state: String,// 宝箱当前状态
) : NetData()
