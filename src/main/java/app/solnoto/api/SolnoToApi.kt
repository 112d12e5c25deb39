package app.solnoto.api

import app.channel.ChannelHelper
import app.net.ApiResponse
import app.redpacket2.BetRequest
import app.redpacket2.RouletteConfig
import app.redpacket2.RouletteGameInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.util.AppInfo
import retrofit2.http.Body as a_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2

/**
 * 超级赢家API接口
 */
interface SolnoToApi {
    /**
     * 获取超级赢家信息
     */
    @g_2("solnoto/getSolnoToInfo")
    suspend fun getRouletteGameInfo(
        @u_2("roomid") roomId: Long,
        @u_2("versionCode") versionCode: Int = AppInfo.getVersionCode(),
        @u_2("channel") channel: String = ChannelHelper.getChannelName(),
        @u_2("platform") platform: String = "android",
        @u_2("packageName") packageName: String = AppInfo.getPackageName()
    ): Resource<ApiResponse<RouletteGameInfo>>

    /**
     * 获取超级赢家结果信息
     */
    @g_2("solnoto/getLotteryResult")
    suspend fun getLotteryResult(
        @u_2("roomid") roomId: Long
    ): Resource<ApiResponse<RouletteConfig>>

    /**
     * 超级赢家下注
     * @param request 下注请求参数
     */
    @p("solnoto/betting")
    suspend fun placeBet(
        @a_2 request: BetRequest
    ): Resource<ApiResponse<Any>>
}
