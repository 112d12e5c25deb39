package app.ramadan

import app.net.ApiResponse
import app.ramadan.data.RamadanAddRequest
import app.ramadan.data.RamadanSendRequest
import app.ramadan.data.RamadanSendResult
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Server calls of the gift wishes (BriroNixManager): a user's wish list, setting my wishes, sending a
 * wished gift. Paths CHOSEN (the server stand-in uses the same).
 */
interface RamadanGiftApi {
    /** The wish list of [uid] (its status and the wished gifts). */
    @GET("activity/giftWish/info")
    suspend fun getUserRamadanInfo(@Query("uid") uid: Long): Resource<ApiResponse<UserBriroNixInfo>>

    /** Sets my wished gifts. */
    @POST("activity/giftWish/add")
    suspend fun addMyRamadanGift(@Body request: RamadanAddRequest): Resource<ApiResponse<Any>>

    /** Sends a wished gift to its owner. */
    @POST("activity/giftWish/send")
    suspend fun sendRamadanGift(@Body request: RamadanSendRequest): Resource<ApiResponse<RamadanSendResult>>
}
