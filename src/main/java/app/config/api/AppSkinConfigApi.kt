package app.config.api

import app.net.ApiResponse
import app.skin.SkinInfo
import retrofit2.http.GET
import app.http.RequestFlag
import com.lanlatix.frame.base.Resource as Resource2

/**
 * Suspends; the SkinInfo arrives inside ApiResponse inside Resource2, so callers unwrap twice.
 */
interface AppSkinConfigApi {
    @RequestFlag
    @GET("config/getAppSkinConfig")
    suspend fun getAppSkinConfig(): Resource2<ApiResponse<SkinInfo>>
}
