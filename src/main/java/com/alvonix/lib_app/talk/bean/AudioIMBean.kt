/*
 * Holds an audio url with an integer second value as mutable NetData fields.
 */
package com.alvonix.lib_app.talk.bean

import com.example.lib_common.net.NetData

data class AudioIMBean(var url: String, var second: Int) : NetData()
