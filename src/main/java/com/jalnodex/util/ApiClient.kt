/*
 * POSTs a map as JSON to ApiConfig.apiBaseUrl plus the interface id through one shared OkHttp
 * client. The callback gets whether the reply's code was 200, plus the reply's data list.
 */
package com.jalnodex.util

import com.google.gson.Gson
import com.jalnodex.api.ApiConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * POSTs JSON to the push server; the reply is {code, data: [..], msg}, code 200 = success.
 */
object ApiClient {
    private val client by lazy { OkHttpClient() }
    private val gson = Gson()

    fun post(jkid: String, body: Map<String, Any?>, callback: (Boolean, List<Map<String, Any?>>?) -> Unit) {
        // If OkHttp cannot parse the URL, url() throws. The error is logged and the callback gets
        // false at once, on the caller's thread.
        val request = try {
            Request.Builder().url(ApiConfig.apiBaseUrl + jkid)
                .post(gson.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        } catch (e: IllegalArgumentException) {
            Logger.log("post $jkid: ${e.message}")
            return callback(false, null)
        }
        // enqueue is asynchronous, so both outcomes reach the callback on an OkHttp worker thread,
        // not the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback(false, null)

            override fun onResponse(call: Call, response: Response) {
                // use closes the response. A missing or unparsable body leaves reply null, which
                // reports false with no data. Gson reads JSON numbers into a Map as Double, so
                // code 200.0 passes the Number check as 200.
                val reply = response.use { it.body?.string() }?.let { runCatching { gson.fromJson(it, Map::class.java) }.getOrNull() }
                @Suppress("UNCHECKED_CAST")
                callback((reply?.get("code") as? Number)?.toInt() == 200, reply?.get("data") as? List<Map<String, Any?>>)
            }
        })
    }
}
