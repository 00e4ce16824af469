/*
 * Pairs a non-null image string with uniPath, the only field here that may be null.
 */
package com.alvonix.lib_app.talk.bean

import com.example.lib_common.net.NetData

data class UniPathIMBean(var image: String, var uniPath: String?) : NetData()
