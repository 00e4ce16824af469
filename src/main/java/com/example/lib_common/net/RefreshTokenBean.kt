/*
 * The response payload, carrying a single access_token string, used inside ApiResult.
 */
package com.example.lib_common.net

data class RefreshTokenBean(
    val access_token: String
) : NetData()
