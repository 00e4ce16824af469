/*
 * Describes one goods entry as a NetData with Int prices; isChecked is mutable and is false unless
 * passed.
 */
package com.alvonix.lib_app.mbti.adapter

import com.example.lib_common.net.NetData

data class OrderItemBean(
    val goodsId: String,
    val goodsName: String,
    val mainImage: String,
    val goodsPrice: Int,
    val goodsCurrentPrice: Int,
    var isChecked: Boolean = false
) : NetData()
