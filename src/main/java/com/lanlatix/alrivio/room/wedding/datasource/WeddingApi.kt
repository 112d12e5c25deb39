/*
 * Declares the Retrofit endpoint that loads wedding red packet info for a room; the result wraps
 * an ApiResponse whose inner data may be null.
 */
package com.lanlatix.alrivio.room.wedding.datasource

import com.lanlatix.alrivio.module.room.data.WeddingRedPacketInfo
import retrofit2.http.GET
import retrofit2.http.Query
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface WeddingApi {

    @GET("activity/getCpWeddingInfo")
    suspend fun getCpWeddingInfo(
       @Query("roomid")  roomId: Long,
       @Query("showRewardInfo") showRewardInfo: Int,
       @Query("showWeekRankInfo") showWeekRankInfo: Int,
    ): Resource<ApiResponse<WeddingRedPacketInfo>>
}
