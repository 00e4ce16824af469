/*
 * Data class wrapping one name string, declared as a NetData subtype.
 */
package com.alvonix.lib_app.post.bean

import com.example.lib_common.net.NetData

data class LikePostBean(val name: String) : NetData()
