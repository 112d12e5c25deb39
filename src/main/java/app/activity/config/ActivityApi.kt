/*
 * Declares Retrofit endpoints for activity rewards, CP rankings, activity progress, banner and
 * room configuration, and new-user WhatsApp submission. Each method suspends and wraps its payload
 * in Resource<ApiResponse<T>>. GET calls pass their arguments as query parameters, while POST
 * calls send a request object as the body.
 */
package app.activity.config

import app.net.ApiResponse
import app.support.SupporterWhatsAppReq
import com.lanlatix.alrivio.module.operation.buynewuserreward.data.BuyNewUserRewardItem
import sessiondata.CpRankResponse
import tortaro.TortaRoRewardInfo
import party.config.BannerConfigReq
import party.config.BannerConfigRes
import party.config.GlobalRoomConfigReq
import party.config.GlobalRoomConfigRes
import party.config.LuckyGameBannerConfigReq
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getBannerConfig and getLuckyGameBannerConfig both post to config/getBannerConfig and differ only
 * in request type and in the nullable Any? payload. The Kotlin argument activityConfigId is sent
 * under the query name adminActivityConfigId.
 */
internal interface ActivityApi {

    /**
     * 获取新人首充专享礼包
     */
    @GET("activity/new_user_reward")
    suspend fun getNewUserReward(): Resource<ApiResponse<BuyNewUserRewardItem>>

    /**
     * 获取CP活动排行榜
     */
    @GET("activity/getCpActivityRanking")
    suspend fun getCpActivityRanking(): Resource<ApiResponse<CpRankResponse>>

    /**
     * 获取活动进度信息
     */
    @GET("activity/getProgressActivityInfo")
    suspend fun getProgressActivityInfo(
        @Query("region") region:String,
        @Query("adminActivityConfigId") activityConfigId:Long,
    ): Resource<ApiResponse<TortaRoRewardInfo>>

    /**
     * 获取banner配置
     */
    @POST("config/getBannerConfig")
    suspend fun getBannerConfig(@Body req:BannerConfigReq): Resource<ApiResponse<BannerConfigRes>>

    /**
     * 获取房间全局配置
     */
    @POST("config/getGlobalRoomConfig")
    suspend fun getGlobalRoomConfig(@Body req:GlobalRoomConfigReq): Resource<ApiResponse<GlobalRoomConfigRes>>

    /**
     * add user whatsapp
     */
    @POST("user/addNewUserWhatsapp")
    suspend fun addNewUserWhatsapp(@Body req:SupporterWhatsAppReq): Resource<ApiResponse<Any>>

    /**
     * 获取幸运游戏banner配置
     */
    @POST("config/getBannerConfig")
    suspend fun getLuckyGameBannerConfig(@Body req: LuckyGameBannerConfigReq): Resource<ApiResponse<Any?>>

}
