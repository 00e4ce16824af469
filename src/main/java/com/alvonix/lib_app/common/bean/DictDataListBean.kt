/*
 * Wraps a list of DictDataBean entries as a single NetData object.
 */
package com.alvonix.lib_app.common.bean

import com.example.lib_common.net.NetData

data class DictDataListBean(
    val list: ArrayList<DictDataBean>
) : NetData()
