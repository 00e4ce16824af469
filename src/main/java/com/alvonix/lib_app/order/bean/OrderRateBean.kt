package com.alvonix.lib_app.order.bean

import com.example.lib_common.net.NetData

/**
 * 订单评价详情
 */
data class OrderRateBean constructor(
    var dictLabel: String,//标签
    var dictValue: String, //对应值
    var isChecked: Boolean = false,//是否选中
) : NetData()
