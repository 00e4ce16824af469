/*
 * Pairs a nullable list of detail entries with like and comment totals held as strings.
 */
package com.alvonix.lib_app.post.bean

import com.example.lib_common.net.NetData

data class MyPostBean(val list: ArrayList<MyPostBeanDetail>?,
val totalLikeCount:String,
val totalComments:String
) : NetData()
