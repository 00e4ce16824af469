/*
 * A shared repository base that builds the ApiService lazily on first use and exposes OSS-sign and
 * token-refresh calls, unwrapping each result with fullData.
 */
package com.example.lib_common.net

import app.util.toRequestBody
import com.example.lib_common.bean.OssBean

open class BaseResitory {
    private val api by lazy { RetrofitHelper.getApiService<ApiService>() }
    suspend fun getOssInfo() = api.getOssSign().fullData()
    suspend fun refreshToken(refreshToken: String) = api.refreshToken(mapOf("refreshToken" to refreshToken ).toRequestBody()).fullData()
}
