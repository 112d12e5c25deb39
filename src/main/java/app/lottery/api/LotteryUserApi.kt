/*
 * Retrofit suspend endpoints that fetch user lottery info, returning untyped payloads wrapped in
 * Resource and ApiResponse.
 */
package app.lottery.api

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import retrofit2.http.GET

/**
 * lotteryUser游戏相关接口提供
 */
interface LotteryUserApi {
    @GET("lucky_sports/getUserLotteryInfo")
    suspend fun getLuckySportsUserLotteryInfo(): Resource<ApiResponse<Any>>

    @GET("lottery/getUserLotteryInfo")
    suspend fun getUserLotteryInfo(): Resource<ApiResponse<Any>>
}
