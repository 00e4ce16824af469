/*
 * Carries the object-storage credentials, bucket, host and signed upload policy from the server;
 * extending NetData lets ApiResult wrap it.
 */
package com.example.lib_common.bean

import com.example.lib_common.net.NetData

data class OssBean(
    val accessid:String,
    val accessKeySecret: String,
    val region: String,
    val bucketName: String,
    val securityToken: String,
    val host: String,
    val policy: String,
    val signature: String,
    val expire: String
):NetData()
