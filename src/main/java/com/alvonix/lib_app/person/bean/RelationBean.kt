/*
 * Wraps a list of label/value dictionary entries in one NetData object.
 */
package com.alvonix.lib_app.person.bean

import com.example.lib_common.net.NetData

data class RelationBean(
    val list: ArrayList<RelationBeanDetail>,
) : NetData() {}
