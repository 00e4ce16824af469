/*
 * Immutable holder for an authentication result: token, request identifiers, message, code and
 * carrier failure data.
 */
package com.alvonix

import com.example.lib_common.net.NetData

data class UmengAuthBean(
    val token: String,
    val requestCode: String,
    val requestId: String,
    val msg : String,
    val code: String,
    val carrierFailedResultData: String
) : NetData()
