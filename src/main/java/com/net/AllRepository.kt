/*
 * Builds the MiniAppApi service once, on first use through the lazy property, from the Retrofit
 * instance for RetrofitHelper's base URL, and fetches mini-app info by unwrapping the response
 * with fullData().
 */
package com.net

import api.MiniAppApi
import com.example.lib_common.net.RetrofitHelper
import com.utils.MiniAppBean

class AllRepository {
    val apiServiceLazy: Lazy<MiniAppApi> = lazy {
        createApiService()
    }

    fun createApiService(): MiniAppApi {
        return RetrofitHelper.getRetrofit(RetrofitHelper.BASE_URL)
            .create(MiniAppApi::class.java)
    }

    fun getApiService(): MiniAppApi {
        return apiServiceLazy.value
    }

    suspend fun getMiniAppInfo(): MiniAppBean {
        return getApiService()
            .fetchMiniAppInfo()
            .fullData()
    }
}
