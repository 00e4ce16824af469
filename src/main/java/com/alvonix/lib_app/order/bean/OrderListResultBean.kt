package com.alvonix.lib_app.order.bean

import com.example.lib_common.net.NetData

import java.util.ArrayList

/**
 * 记录订单列表返回信息
 */
data class OrderListResultBean constructor(
    val list: ArrayList<OrderListDetailBean>?,//订单列表详情集合
) : NetData()
