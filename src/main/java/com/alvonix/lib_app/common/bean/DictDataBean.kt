/*
 * A label and value pair whose mutable isSelect flag starts false until a caller sets it.
 */
package com.alvonix.lib_app.common.bean

import com.example.lib_common.net.NetData

data class DictDataBean(
    val dictLabel: String,
    val dictValue: String,
    var isSelect: Boolean = false
) : NetData()
