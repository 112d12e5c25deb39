/*
 * Retrofit GET endpoints for room rocket data: progress info, top users for a level, paged reward
 * records and per-level rank rewards. Each call is a suspend function that returns the response
 * wrapped in Resource and ApiResponse.
 */
package rocket2

import app.net.ApiResponse
import app.rocket2.RocketInfo
import app.rocket2.RocketRewardRecordRes
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import retrofit2.http.GET
import retrofit2.http.Query
import com.lanlatix.frame.base.Resource
import rocket.RocketUserRewardInfo

interface RocketApi {

    @GET("activity/getRoomRocketInfo")
    suspend fun getRocketInfo(
        @Query("roomid") roomId:Long,
        @Query("showRewardInfo") showRewardInfo:Int):Resource<ApiResponse<RocketInfo>>

    @GET("activity/getRoomRocketTopUser")
    suspend fun getRocketTopUser(
        @Query("roomid") roomId:Long,
        @Query("level") level:Int):Resource<ApiResponse<List<RocketRankUserInfo>>>

    /**
     * This call sends no room id. The records are paged only by currentPage and size.
     */
    @GET("activity/getRoomRocketRewardInfo")
    suspend fun getRocketRewardInfo(
        @Query("currentPage") currentPage:Int,
        @Query("size") size:Int):Resource<ApiResponse<RocketRewardRecordRes>>


    /**
     * 获取指定火箭进度的房间用户排行奖励
     */
    @GET("activity/getRoomRocketRewardInfoByLevelNew")
    suspend fun getRocketRewardInfoByLevel(
        @Query("roomid") roomId:Long,
        @Query("level") level:Int
    ):Resource<ApiResponse<RocketUserRewardInfo?>>

}
