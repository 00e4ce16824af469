package com.alvonix.lib_app.mbti.bean

import com.example.lib_common.net.NetData

/**
 * @className WeixinApp
 */
data class WeixinApp(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val timeStamp: String,
    val nonceStr: String,
    val paySign: String,
    val packageValue: String
) : NetData()
