/*
 * Holds one order entry from the network; through MultiItemEntity, a multi-type list adapter picks
 * each row's layout from itemType.
 */
package com.alvonix.lib_app.order.bean

import com.example.lib_common.net.NetData

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Nullable fields such as type, content, score and route may be absent; itemType is passed in, not
 * computed from category or state.
 */
data class OrderListDetailBean constructor(
    val category: String,
    val type: String?,
    val title: String,
    val content: String?,
    val image: String,
    val price: Int,
    val score: String?,
    val freeDuration: String,
    val linkDuration: String,
    val payDuration: String,
    val orderNo: String,
    val state: String,
    val orderTime: String,
    val payType: Int,
    val payAmount: Int,
    val followUpCount: String?,
    val followUpRewardAmount: Int?,
    val remainingTime: String,
    val detailId: String?,
    val route: String?,
    override val itemType: Int
) : NetData(), MultiItemEntity
