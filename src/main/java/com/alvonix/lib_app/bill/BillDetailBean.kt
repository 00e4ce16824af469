/*
 * One bill entry: an integer amount, with time, direction and type all kept as strings.
 */
package com.alvonix.lib_app.bill

import com.example.lib_common.net.NetData

data class BillDetailBean(
    var amount: Int,
    var transactionTime: String,
    var inOut: String,
    var type: String,
) : NetData()
