package com.example.lib_common.net;

import coroutines.Continuation;

import com.example.lib_common.bean.OssBean;

import nullability.NonNull;
import nullability.Nullable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Suspend-style Retrofit methods: each takes a Continuation and returns Object, and the ApiResult
 * is delivered through the continuation.
 */
public interface ApiService {
    /**
     * The path is relative, so Retrofit resolves it against the configured base URL.
     */
    @POST(ConstantUrl.REFRESHTOKEN)
    @Nullable
    Object refreshToken(@Body @NonNull RequestBody requestBody, @NonNull Continuation<? super ApiResult<RefreshTokenBean>> continuation);


    //获取oss签名
    @GET("fileupload/oss/sign")
    @Nullable
    Object getOssSign(@NonNull Continuation<? super ApiResult<OssBean>> continuation);

}
