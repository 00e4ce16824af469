/*
 * Records a gift name with integer count and money; every field is read-only.
 */
package com.alvonix.lib_app.talk.bean

import com.example.lib_common.net.NetData

data class GiftIMBean(
    val giftName: String,
    val count: Int,
    val money: Int
) : NetData()
