/*
 * A generic backend response envelope whose helpers turn non-200 codes into an ApiException
 * carrying the code and message.
 */
package com.example.lib_common.net

import com.google.gson.annotations.SerializedName

/**
 * 后台返回数据模板
 */
data class ApiResult<T : NetData> (
    @SerializedName("code")
    val code:Int,
    val data:T?,
    @SerializedName("msg")
    val msg:String,
    val timeStamp:Long
){

    fun check(): Boolean{
        if (code != 200){
            throw ApiException(code, msg)
        }
        return true
    }
    fun fullData(): T {
        // A 200 with null data also throws, so callers always get a non-null payload.
        if (code == 200 && data!=null){
            return data
        }else{
            throw ApiException(code, msg)
        }

    }
}
