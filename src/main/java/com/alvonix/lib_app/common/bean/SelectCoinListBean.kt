/*
 * Pairs an integer user balance with the list of SelectCoinBean options.
 */
package com.alvonix.lib_app.common.bean

import com.example.lib_common.net.NetData

data class SelectCoinListBean(
    val userBalance: Int,
    val list: ArrayList<SelectCoinBean>
) : NetData()
