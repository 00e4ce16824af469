package com.alvonix.lib_app.mbti.bean

import com.example.lib_common.net.NetData

/**
 * @className PayResultBean
 */
data class PayResultBean(
    val paymentNo: String,
    val payType: String,
    val payResultCode: String,
    val payResultDesc: String,
    val mainOrderNo: String,
    val orderNo: String,
    val dataUrl: String
) : NetData()
