/*
 * Post entry whose fields are all strings; only state and audit_state may be null.
 */
package com.alvonix.lib_app.post.bean

import com.example.lib_common.net.NetData

data class MyPostBeanDetail(
    val id: String,
    val title: String,
    val coverUrl: String,
    val state: String?,
    val audit_state: String?,
    val virtualHotShow: String
) : NetData()
