package com.lanlatix.alrivio.room.wedding.datasource

import com.lanlatix.alrivio.module.room.data.WeddingRedPacketInfo
import retrofit2.http.GET
import retrofit2.http.Query as Query2
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface WeddingApi {

    @GET("activity/getCpWeddingInfo")
    suspend fun getCpWeddingInfo(
       @Query2("roomid")  roomId: Long,
       @Query2("showRewardInfo") showRewardInfo: Int,
       @Query2("showWeekRankInfo") showWeekRankInfo: Int,
    ): Resource<ApiResponse<WeddingRedPacketInfo>>
}
