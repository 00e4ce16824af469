/*
 * Holds one evaluation tag's name, id and count.
 */
package com.alvonix.lib_app.user.bean

import com.example.lib_common.net.NetData

data class TagStatsList(
    val evaluationName:String,
    val id:Long,
    val tagCount:Long
):NetData()
