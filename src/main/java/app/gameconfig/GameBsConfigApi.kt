package app.gameconfig

import com.lanlatix.alrivio.webview.game.BSConfig
import retrofit2.http.GET as g_2
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

/**
 * The data field may be null even when the response arrives.
 */
interface GameBsConfigApi {
    @g_2("game/get_bs_config")
    suspend fun fetchBsConfig(): Resource<ApiResponse<BSConfig>>
}
