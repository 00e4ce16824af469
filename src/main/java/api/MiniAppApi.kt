package api

import com.example.lib_common.net.ApiResult
import com.utils.MiniAppBean
import retrofit2.http.GET

/** The mini-program's latest package: version and download URL. */
interface MiniAppApi {
    @GET("base/miniApp/latest")
    suspend fun fetchMiniAppInfo(): ApiResult<MiniAppBean>
}
