/*
 * Holds a mutable list of CostListDetailBean entries as a NetData subclass.
 */
package com.alvonix.lib_app.grow.ask

import com.example.lib_common.net.NetData
import java.util.ArrayList

data class CostListBean(
    var list: ArrayList<CostListDetailBean>
) : NetData() {
}
