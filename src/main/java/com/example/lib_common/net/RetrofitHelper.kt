/*
 * A central factory for Retrofit API services. It uses one shared OkHttpClient with 30-second
 * call, connect and read timeouts, basic logging and HttpInterceptor. The base URL comes from MMKV
 * storage, and getApiService falls back to the stored server URL when it is given no non-blank
 * URL.
 */
package com.example.lib_common.net

import app.util.MmkvStore
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitHelper {
     private const val DEFAULT_TIMEOUT = 30L
     // read at each request, so a later initServer takes effect
     val BASE_URL get() = MmkvStore.getStringOr("Server", "")

    /**
     * Lazy, so ENV_MODE is read once per process, and later changes to it are not seen.
     */
    val  BASE_URL_2 by lazy { if (MmkvStore.getIntOr("ENV_MODE",0) != 0){
        "http://10.0.2.88:30011/"
    }else{
        "http://203.0.113.10:30011/"
    } }
    private val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().callTimeout(DEFAULT_TIMEOUT,TimeUnit.SECONDS)
        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT,TimeUnit.SECONDS)
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(HttpInterceptor())
        .build()

    /**
     * A null or blank baseUrl uses BASE_URL; each call builds a new Retrofit instance, but all of
     * them share okHttpClient.
     */
    inline fun <reified T:ApiService> getApiService(baseUrl:String? = null): T =
        getRetrofit(baseUrl?.takeIf { it.isNotBlank() }?:BASE_URL).create(T::class.java)

    fun getRetrofit(baseUrl:String = BASE_URL): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
