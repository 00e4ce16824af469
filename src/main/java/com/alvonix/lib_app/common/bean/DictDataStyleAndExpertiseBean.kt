/*
 * Holds two separate DictDataBean lists, expertise and style, in one NetData object.
 */
package com.alvonix.lib_app.common.bean

import com.example.lib_common.net.NetData

data class DictDataStyleAndExpertiseBean(
    val expertise: ArrayList<DictDataBean>,
    val style: ArrayList<DictDataBean>,
) : NetData()
