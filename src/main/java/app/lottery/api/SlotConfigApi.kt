/*
 * Retrofit suspend endpoints for game show, slot, mini slot and lucky fruit configuration, plus
 * lucky number updates, each wrapped in Resource and ApiResponse.
 */
package app.lottery.api

import app.channel.ChannelHelper
import app.net.ApiResponse
import app.redpacket2.GameShowConfig
import app.redpacket2.GameShowConfigReq
import app.redpacket2.LuckyFruitShowRes
import app.redpacket2.SlotConfigInfo
import app.redpacket2.UpdateLuckyNumberInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.module.game.data.MiniSlotConfigInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * lotteryModel游戏相关接口提供
 */
interface SlotConfigApi {
    /**
     * Sends the request as the body, and the reply maps integer keys to GameShowConfig entries.
     */
    @POST("config/show_config")
    suspend fun showConfig(@Body gameShowConfigReq: GameShowConfigReq): Resource<ApiResponse<Map<Int, GameShowConfig>>>

    /**
     * Channel, platform and package name default to the current app's values, computed on each
     * call, so callers usually pass only versionCode.
     */
    @GET("slot/getSlotConfigInfo")
    suspend fun getSlotConfigInfo(
        @Query("versionCode") versionCode: Int,
        @Query("channel") channel: String = ChannelHelper.getChannelName(),
        @Query("platform") platform: String = "android",
        @Query("packageName") packageName: String = AppInfo.getPackageName(),
    ): Resource<ApiResponse<SlotConfigInfo>>

    /**
     * The reply payload is typed as nullable Any.
     */
    @POST("room/luckyNumber/update")
    suspend fun updateLuckyNumber(@Body updateLuckyNumberInfo: UpdateLuckyNumberInfo): Resource<ApiResponse<Any?>>

    @GET("mini_slot/getSlotConfigInfo")
    suspend fun getMiniSlotConfigInfo(@Query("needAllData") needAllData: Int): Resource<ApiResponse<MiniSlotConfigInfoResponse>>

    /**
     * Uses the same default query values as getSlotConfigInfo.
     */
    @GET("lottery/showLottery")
    suspend fun getLuckyFruitShow(
        @Query("versionCode") versionCode: Int,
        @Query("channel") channel: String = ChannelHelper.getChannelName(),
        @Query("platform") platform: String = "android",
        @Query("packageName") packageName: String = AppInfo.getPackageName(),
    ): Resource<ApiResponse<LuckyFruitShowRes>>
}
