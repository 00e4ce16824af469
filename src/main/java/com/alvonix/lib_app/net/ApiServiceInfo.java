package com.alvonix.lib_app.net;

import bt.c_2;

import com.example.lib_common.net.ApiResult;
import com.example.lib_common.net.ApiService;
import com.example.lib_common.net.NetData;
import com.alvonix.lib_app.person.bean.ArchiveBean;
import com.alvonix.lib_app.person.bean.ArchiveBeanDetail;
import com.alvonix.lib_app.person.bean.RelationBean;
import com.alvonix.lib_app.talk.bean.GiftDataBean;
import com.alvonix.lib_app.talk.bean.MessageRemark;
import com.alvonix.lib_app.talk.bean.UserOnLineBean;
import com.alvonix.lib_app.user.bean.UserCenterBean;

import iw.k_2;
import iw.l_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path; that base
 * URL must end in "/".
 */
public interface ApiServiceInfo extends ApiService {
    //----账号信息----
    @POST("user/archive")
    @l_2
    Object addArchive(@Body @k_2 RequestBody body, @k_2 c_2<? super ApiResult<ArchiveBeanDetail>> continuation);

    /**
     * If userId is null, Retrofit leaves the userId query parameter out of the request.
     */
    @GET("user/user/getUserProfile")
    @l_2
    Object getUserCenterData(@Query("userId") @l_2 String userId, @k_2 c_2<? super ApiResult<UserCenterBean>> continuation);
    @GET("transaction/gift/getGiftList")
    @l_2
    Object getImGiftData(@k_2 c_2<? super ApiResult<GiftDataBean>> continuation);

    @POST("api/im/sendImGift")
    @l_2
    Object sendImGiftData(@Body @k_2 RequestBody body, @k_2 c_2<? super ApiResult<NetData>> continuation);

    /**
     * The Java parameter is named userId but is sent as targetUserId; renaming the parameter
     * changes nothing in the request.
     */
    @GET("user/user/getUserRemarkDetail")
    @l_2
    Object getRemarkDetail(@Query("targetUserId") @k_2 String userId, @k_2 c_2<? super ApiResult<MessageRemark>> continuation);

    @POST("api/im/getUserOnlineStatus")
    @l_2
    Object getUserOnline(@Body @k_2 RequestBody body, @k_2 c_2<? super ApiResult<UserOnLineBean>> continuation);

    @GET("base/dict/allList")
    @l_2
    Object getRelation(@Query("type") @k_2 String type,@k_2 c_2<? super ApiResult<RelationBean>> continuation);


    @GET("user/archive/getInfoById")
    @l_2
    public Object getInfoById(@Query("id")  @l_2 String id, @k_2 c_2<? super ApiResult<ArchiveBeanDetail>> continuation);

    /**
     * Topping and untopping are separate endpoints, as are disturb and unDisturb, so each undo is
     * its own call.
     */
    @POST("api/im/unTopping")
    @l_2
    Object unTopping(@Body @k_2 RequestBody requestBody, @k_2 c_2<? super ApiResult<NetData>> continuation);

    @POST("api/im/topping")
    @l_2
    Object topping(@Body @k_2 RequestBody requestBody, @k_2 c_2<? super ApiResult<NetData>> continuation);

    @POST("api/im/disturb")
    @l_2
    Object disturb(@Body @k_2 RequestBody requestBody, @k_2 c_2<? super ApiResult<NetData>> continuation);

    @POST("api/im/unDisturb")
    @l_2
    Object unDisturb(@Body @k_2 RequestBody requestBody, @k_2 c_2<? super ApiResult<NetData>> continuation);

    /**
     * Paging values travel as text: pageNum "2" and pageSize "20" put pageNum=2&pageSize=20 in the
     * query. A null nickname drops that parameter.
     */
    @GET("user/archive/list")
    @l_2
    Object getUserArchiveList(@Query("nickname") @l_2 String nickname, @Query("pageNum") @k_2 String pageNum, @Query("pageSize") @k_2 String pageSize, @k_2 c_2<? super ApiResult<ArchiveBean>> continuation);

    @POST("user/archive/update")
    @l_2
    Object updateInfo(@Body @k_2 RequestBody requestBody, @k_2 c_2<? super ApiResult<ArchiveBeanDetail>> continuation);

}
