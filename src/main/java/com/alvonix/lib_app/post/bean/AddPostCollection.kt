/*
 * Data class carrying a single name string, declared as a NetData subtype.
 */
package com.alvonix.lib_app.post.bean

import com.example.lib_common.net.NetData

data class AddPostCollection(val name: String) : NetData()
