package com.example.lib_common.net

import com.example.lib_common.bean.OssBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Suspend Retrofit methods: each answers the ApiResult once the call completes.
 */
interface ApiService {
    /**
     * The path is relative, so Retrofit resolves it against the configured base URL.
     */
    @POST(ConstantUrl.REFRESHTOKEN)
    suspend fun refreshToken(@Body requestBody: RequestBody): ApiResult<RefreshTokenBean>


    //获取oss签名
    @GET("fileupload/oss/sign")
    suspend fun getOssSign(): ApiResult<OssBean>

}
