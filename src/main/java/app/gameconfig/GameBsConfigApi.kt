/*
 * One Retrofit suspend GET that fetches the BSConfig, wrapped in Resource and ApiResponse.
 */
package app.gameconfig

import com.lanlatix.alrivio.webview.game.BSConfig
import retrofit2.http.GET
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface GameBsConfigApi {
    @GET("game/get_bs_config")
    suspend fun fetchBsConfig(): Resource<ApiResponse<BSConfig>>
}
