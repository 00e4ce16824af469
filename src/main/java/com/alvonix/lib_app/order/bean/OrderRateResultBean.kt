/*
 * Models an order rating result read from the network, with nullable text and amount fields and a
 * list of rating labels.
 */
package com.alvonix.lib_app.order.bean

import com.example.lib_common.net.NetData

import java.util.ArrayList

/**
 * Extends NetData so it can serve as the payload of a network result; labelList is the only field
 * declared non-null.
 */
data class OrderRateResultBean(
        val title: String?,
        val type: String?,
        val content: String?,
        val image: String?,
        val orderNo: String?,
        val payType: Int?,
        val payAmount: Int?,
        val followUpCount: String?,
        val followUpRewardAmount: Int?,
        val labelList: ArrayList<OrderRateBean>
) : NetData()
