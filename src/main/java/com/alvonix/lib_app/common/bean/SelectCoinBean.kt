/*
 * A coin option with an id and integer reward amount, plus a mutable isSelect flag that starts
 * false.
 */
package com.alvonix.lib_app.common.bean

import com.example.lib_common.net.NetData

data class SelectCoinBean(
    var id: String,
    var rewardAmount: Int,
    var isSelect: Boolean = false
) : NetData()
