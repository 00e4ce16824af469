package com.alvonix.lib_app.mbti.bean

import com.example.lib_common.net.NetData

/**
 * @className PayOrderBean
 */
data class PayOrderBean(
    val payType: String?,
    val payResultCode: String = "",
    val payResultDesc: String = "",
    val orderNo: String = "",
    val dataUrl: String?,
    val mainOrderNo: String?,
    val weixinApp: WeixinApp?,
    val qrCodeUrl: String? = ""
) : NetData()
