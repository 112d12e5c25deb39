/*
 * Retrofit service for user level and VIP data: it fetches and raises a user's level, lists and
 * answers anchor messages, claims level rewards, and loads level, VIP and SVIP configuration. Each
 * suspend method returns ApiResponse wrapped in Resource.
 */
package app.level.api

import app.level.GetSVipConfigReq
import app.level.GetSVipConfigRes
import app.level.GetVipConfigReq
import app.level.GetVipConfigRes
import com.lanlatix.alrivio.module.level.data.BirthdayBagData
import com.lanlatix.alrivio.module.level.data.UserLevelConfigData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.http.RequestFlag
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.level.model.ReplyAnchorMessageReq
import leveldata.LevelInfo as UserLevel

interface LevelApi {
    @RequestFlag
    @GET("user/getLevel")
    suspend fun getUserLevel(@Query("uid") uid: Long): Resource<ApiResponse<UserLevel>>

    @POST("config/getAnchorMessage")
    suspend fun getAnchorMessages(): Resource<ApiResponse<List<BirthdayBagData>>>

    @POST("config/replyAnchorMessage")
    suspend fun replyAnchorMessage(@Body req: ReplyAnchorMessageReq): Resource<ApiResponse<Any>>

    /**
     * Although this is a GET, it adds experience and returns the updated level.
     */
    @GET("user/addExp")
    suspend fun addExp(@Query("type") type: Int): Resource<ApiResponse<UserLevel>>

    /**
     * The level goes into the query string even though the request is a POST.
     */
    @POST("config/level_reward/receive")
    suspend fun receiveLevelReward(@Query("level") level: Int): Resource<ApiResponse<Boolean>>

    /**
     * The config is returned as a map from string keys to lists of level entries.
     */
    @RequestFlag
    @GET("config/getUserLevelConfigInfoV2")
    suspend fun getUserLevelConfigInfo(): Resource<ApiResponse<Map<String, List<UserLevelConfigData>>>>

    /**
     * A fresh default request is built on every call, so callers can invoke this method with no
     * arguments.
     */
    @RequestFlag
    @POST("user/getSVIPConfig")
    suspend fun getSVipConfig(@Body req: GetSVipConfigReq = GetSVipConfigReq()): Resource<ApiResponse<GetSVipConfigRes>>
    
    @RequestFlag
    @POST("config/getVipConfig")
    suspend fun getVipConfig(@Body req: GetVipConfigReq = GetVipConfigReq()): Resource<ApiResponse<GetVipConfigRes>>
}
