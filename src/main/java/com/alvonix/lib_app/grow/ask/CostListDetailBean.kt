/*
 * One cost entry with name, id, price and discount; isSelect defaults to false.
 */
package com.alvonix.lib_app.grow.ask

import com.example.lib_common.net.NetData

data class CostListDetailBean(
    var name: String,
    var id: String,
    var price: Int?,
    var discount: Int,
    var discountPrice: Int?,
    var isSelect: Boolean = false
) : NetData() {

}
