package app.config.api

import app.net.ApiResponse
import app.skin.SkinInfo
import retrofit2.http.GET
import app.http.RequestFlag
import com.lanlatix.frame.base.Resource

/**
 * Suspends; the SkinInfo arrives inside ApiResponse inside Resource, so callers unwrap twice.
 */
interface AppSkinConfigApi {
    @RequestFlag
    @GET("config/getAppSkinConfig")
    suspend fun getAppSkinConfig(): Resource<ApiResponse<SkinInfo>>
}
