/*
 * Carries a list of bill detail entries together with an integer coin total.
 */
package com.alvonix.lib_app.bill

import com.example.lib_common.net.NetData

data class BillBean(
    val list: ArrayList<BillDetailBean>,
    val totalCoin: Int,
) : NetData()
