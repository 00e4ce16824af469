/*
 * Holds one price entry with its id and service type label.
 */
package com.alvonix.lib_app.user.bean

import com.example.lib_common.net.NetData

data class PriceList(
    val  id:Long,
    val price:Int,
    val serviceTypeLabel:String
):NetData()
