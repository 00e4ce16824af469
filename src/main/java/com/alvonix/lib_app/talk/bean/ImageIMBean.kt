/*
 * Wraps a single mutable, non-null image url string in a NetData data class.
 */
package com.alvonix.lib_app.talk.bean

import com.example.lib_common.net.NetData

data class ImageIMBean(var url: String) : NetData()
