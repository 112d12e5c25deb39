package app.solnoto.api

import app.channel.ChannelHelper
import app.net.ApiResponse
import app.redpacket2.BetRequest
import app.redpacket2.RouletteConfig
import app.redpacket2.RouletteGameInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.util.AppInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 超级赢家API接口
 */
interface SolnoToApi {
    /**
     * 获取超级赢家信息
     */
    @GET("solnoto/getSolnoToInfo")
    suspend fun getRouletteGameInfo(
        @Query("roomid") roomId: Long,
        @Query("versionCode") versionCode: Int = AppInfo.getVersionCode(),
        @Query("channel") channel: String = ChannelHelper.getChannelName(),
        @Query("platform") platform: String = "android",
        @Query("packageName") packageName: String = AppInfo.getPackageName()
    ): Resource<ApiResponse<RouletteGameInfo>>

    /**
     * 获取超级赢家结果信息
     */
    @GET("solnoto/getLotteryResult")
    suspend fun getLotteryResult(
        @Query("roomid") roomId: Long
    ): Resource<ApiResponse<RouletteConfig>>

    /**
     * 超级赢家下注
     * @param request 下注请求参数
     */
    @POST("solnoto/betting")
    suspend fun placeBet(
        @Body request: BetRequest
    ): Resource<ApiResponse<Any>>
}
