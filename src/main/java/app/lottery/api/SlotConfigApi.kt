package app.lottery.api

import app.channel.ChannelHelper
import app.net.ApiResponse
import app.redpacket2.GameShowConfig
import app.redpacket2.GameShowConfigReq
import app.redpacket2.LuckyFruitShowRes
import app.redpacket2.SlotConfigInfo
import app.redpacket2.UpdateLuckyNumberInfo
import com.lanlatix.frame.base.Resource as Resource2
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.module.game.data.MiniSlotConfigInfoResponse
import retrofit2.http.Body as a_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2

/**
 * lotteryModel游戏相关接口提供
 */
interface SlotConfigApi {
    @p("config/show_config")
    suspend fun showConfig(@a_2 gameShowConfigReq: GameShowConfigReq): Resource2<ApiResponse<Map<Int, GameShowConfig>>>

    /**
     * Only versionCode is required; channel, platform and package name default to this build's own
     * values.
     */
    @g_2("slot/getSlotConfigInfo")
    suspend fun getSlotConfigInfo(
        @u_2("versionCode") versionCode: Int,
        @u_2("channel") channel: String = ChannelHelper.getChannelName(),
        @u_2("platform") platform: String = "android",
        @u_2("packageName") packageName: String = AppInfo.getPackageName(),
    ): Resource2<ApiResponse<SlotConfigInfo>>

    /**
     * The response payload is untyped and may be null.
     */
    @p("room/luckyNumber/update")
    suspend fun updateLuckyNumber(@a_2 updateLuckyNumberInfo: UpdateLuckyNumberInfo): Resource2<ApiResponse<Any?>>

    /**
     * needAllData is sent as an Int query value, not a Boolean.
     */
    @g_2("mini_slot/getSlotConfigInfo")
    suspend fun getMiniSlotConfigInfo(@u_2("needAllData") needAllData: Int): Resource2<ApiResponse<MiniSlotConfigInfoResponse>>

    /**
     * Same defaults as getSlotConfigInfo: callers normally pass only versionCode, and the rest
     * describe this build.
     */
    @g_2("lottery/showLottery")
    suspend fun getLuckyFruitShow(
        @u_2("versionCode") versionCode: Int,
        @u_2("channel") channel: String = ChannelHelper.getChannelName(),
        @u_2("platform") platform: String = "android",
        @u_2("packageName") packageName: String = AppInfo.getPackageName(),
    ): Resource2<ApiResponse<LuckyFruitShowRes>>
}
