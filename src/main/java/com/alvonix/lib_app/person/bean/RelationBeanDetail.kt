/*
 * Pairs a dictionary label with its value; the mutable isChecked flag starts false.
 */
package com.alvonix.lib_app.person.bean

import com.example.lib_common.net.NetData

data class RelationBeanDetail(
    val dictLabel: String,
    val dictValue: String,
    var isChecked :Boolean = false
) : NetData() {}
