/*
 * Declares Retrofit suspend endpoints for archives, the user profile, gifts, remarks, online
 * status, and the top and do-not-disturb settings of conversations. Each returns its payload
 * wrapped in ApiResult. POST calls take a ready RequestBody, so the caller decides the JSON it
 * sends. GET calls send their arguments as query parameters. The interface extends ApiService, so
 * a Retrofit instance built from it also carries whatever ApiService declares.
 */
package com.alvonix.lib_app.net

import com.example.lib_common.net.ApiResult
import com.example.lib_common.net.ApiService
import com.example.lib_common.net.NetData
import com.alvonix.lib_app.person.bean.ArchiveBean
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail
import com.alvonix.lib_app.person.bean.RelationBean
import com.alvonix.lib_app.talk.bean.GiftDataBean
import com.alvonix.lib_app.talk.bean.MessageRemark
import com.alvonix.lib_app.talk.bean.UserOnLineBean
import com.alvonix.lib_app.user.bean.UserCenterBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiServiceInfo : ApiService {
    //----账号信息----
    @POST("user/archive")
    suspend fun addArchive(@Body body: RequestBody): ApiResult<ArchiveBeanDetail>

    @GET("user/user/getUserProfile")
    suspend fun getUserCenterData(@Query("userId") userId: String?): ApiResult<UserCenterBean>

    @GET("transaction/gift/getGiftList")
    suspend fun getImGiftData(): ApiResult<GiftDataBean>

    @POST("api/im/sendImGift")
    suspend fun sendImGiftData(@Body body: RequestBody): ApiResult<NetData>

    /**
     * The Kotlin parameter is named userId but is sent as targetUserId; renaming the parameter
     * changes nothing in the request.
     */
    @GET("user/user/getUserRemarkDetail")
    suspend fun getRemarkDetail(@Query("targetUserId") userId: String): ApiResult<MessageRemark>

    @POST("api/im/getUserOnlineStatus")
    suspend fun getUserOnline(@Body body: RequestBody): ApiResult<UserOnLineBean>

    @GET("base/dict/allList")
    suspend fun getRelation(@Query("type") type: String): ApiResult<RelationBean>


    /**
     * As with getUserCenterData, a null id drops the id parameter from the URL.
     */
    @GET("user/archive/getInfoById")
    suspend fun getInfoById(@Query("id") id: String?): ApiResult<ArchiveBeanDetail>

    /**
     * Setting and clearing top and do-not-disturb are separate paths, so the caller picks the
     * endpoint from the new state.
     */
    @POST("api/im/unTopping")
    suspend fun unTopping(@Body requestBody: RequestBody): ApiResult<NetData>

    @POST("api/im/topping")
    suspend fun topping(@Body requestBody: RequestBody): ApiResult<NetData>

    @POST("api/im/disturb")
    suspend fun disturb(@Body requestBody: RequestBody): ApiResult<NetData>

    @POST("api/im/unDisturb")
    suspend fun unDisturb(@Body requestBody: RequestBody): ApiResult<NetData>

    /**
     * A null nickname is left out of the query; paging goes as strings, for example pageNum "1"
     * and pageSize "20".
     */
    @GET("user/archive/list")
    suspend fun getUserArchiveList(@Query("nickname") nickname: String?, @Query("pageNum") pageNum: String, @Query("pageSize") pageSize: String): ApiResult<ArchiveBean>

    /**
     * Returns the archive as the server stored it, as a ArchiveBeanDetail.
     */
    @POST("user/archive/update")
    suspend fun updateInfo(@Body requestBody: RequestBody): ApiResult<ArchiveBeanDetail>

}
