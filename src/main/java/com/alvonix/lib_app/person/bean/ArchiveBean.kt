/*
 * A named list of archive details that extends NetData and is Serializable.
 */
package com.alvonix.lib_app.person.bean

import com.example.lib_common.net.NetData
import java.io.Serializable

data class ArchiveBean(
    val name: String,
    val list: List<ArchiveBeanDetail>
):
    NetData(), Serializable {
}
