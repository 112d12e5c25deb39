/*
 * Retrofit service for gift endpoints: gift config lookups by list, id or ids, sending gifts,
 * jackpot amounts and records, lucky-gift records, the gift wall, and custom-gift upload, purchase
 * and renewal. Every method is a suspend call that returns the server envelope ApiResponse wrapped
 * in Resource. Calls that return nothing useful are typed Any? so the body is accepted without a
 * model. Some methods carry @RequestFlag and others do not; Retrofit builds the request from the
 * annotations alone.
 */
package app.gift.api

import app.gift.BuyUpdateCustomGiftNumReq
import app.gift.CustomGiftRenewalRequest
import app.gift.GetGiftsByIdsReq
import app.gift.GetGiftsReq
import app.gift.GetGiftsRes
import app.gift.GuardianListGiftValueRes
import app.gift.SendGiftReq
import app.gift.UploadCustomGiftReq
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.module.gift.data.ActivityGiftItem
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import app.profile.data.GiftWallData as GiftWall
import com.lanlatix.alrivio.module.gift.data.JackpotAmountInfo as JackpotAmount
import com.lanlatix.alrivio.module.gift.data.JackpotRankingRecord as JackpotLotteryRecord
import com.lanlatix.alrivio.module.gift.data.LuckyGiftRecord
import com.lanlatix.alrivio.module.gift.data.UserInteractionGiftData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.http.RequestFlag

/**
 * Each path is relative to the base URL of the Retrofit instance that creates this interface.
 */
interface GiftApi {
    @RequestFlag
    @POST("config/getGiftConfig")
    suspend fun getGiftConfig(@Body req: GetGiftsReq): Resource<ApiResponse<GetGiftsRes>>

    @RequestFlag
    @GET("gift/getLuckyGiftRewardRecords")
    suspend fun getLuckyGiftRewardRecords(): Resource<ApiResponse<List<LuckyGiftRecord>>>

    /**
     * This call shares gift/send with sendGiftWithResult below. It ignores the response payload,
     * while the other parses it as GuardianListGiftValueRes.
     */
    @RequestFlag
    @POST("gift/send")
    suspend fun sendGift(@Body req: SendGiftReq): Resource<ApiResponse<Any?>>

    /**
     * Use this variant when the caller needs the guardian gift-value data the server returns after
     * a send; the payload may be null.
     */
    @RequestFlag
    @POST("gift/send")
    suspend fun sendGiftWithResult(@Body req: SendGiftReq): Resource<ApiResponse<GuardianListGiftValueRes?>>

    /**
     * giftId, type and uid are all sent as query parameters, for example ?giftId=5&type=1&uid=42.
     */
    @GET("gift/getJackpotAmount")
    suspend fun getJackpotAmount(@Query("giftId") giftId: Long, @Query("type") type: Int, @Query("uid") uid: Long): Resource<ApiResponse<JackpotAmount>>

    @POST("config/buyUpdateCustomGiftNum")
    suspend fun buyUpdateCustomGiftNum(@Body req: BuyUpdateCustomGiftNumReq): Resource<ApiResponse<Any?>>

    @GET("config/getUserInteractionGiftByObjectId")
    suspend fun getUserInteractionGift(@Query("objectId") objectId: Int, @Query("type") type: Int): Resource<ApiResponse<UserInteractionGiftData?>>

    @RequestFlag
    @GET("gift/getJackpotLotteryRecord")
    suspend fun getJackpotLotteryRecords(@Query("uid") uid: Long): Resource<ApiResponse<List<JackpotLotteryRecord>>>

    @GET("config/getGiftConfigById")
    suspend fun getGiftInfoById(@Query("giftId") giftId: Long): Resource<ApiResponse<GiftInfo>>


    /**
     * seqId defaults to 0L, so callers that omit it still send seqId=0 in the query.
     */
    @RequestFlag
    @GET("gift/gift_wall2")
    suspend fun getGiftWall(
        @Query("targetUid") targetUid: Long,
        @Query("seqId") seqId: Long = 0L
    ): Resource<ApiResponse<GiftWall>>

    @RequestFlag
    @POST("config/uploadCustomGift")
    suspend fun uploadCustomGift(@Body req: UploadCustomGiftReq): Resource<ApiResponse<Any?>>

    @RequestFlag
    @GET("config/getActivityConfigRelatedGift")
    suspend fun getActivityRelatedGifts(): Resource<ApiResponse<List<ActivityGiftItem>>>

    /**
     * The id list travels in a POST body rather than in query parameters, so long lists do not
     * lengthen the URL.
     */
    @RequestFlag
    @POST("config/getGiftConfigByIdsByPost")
    suspend fun getGiftsByIds(@Body req: GetGiftsByIdsReq): Resource<ApiResponse<List<GiftInfo>>>

    @RequestFlag
    @GET("config/getCustomGiftConfig")
    suspend fun getCustomGiftConfig(): Resource<ApiResponse<CustomGiftConfig>>

    /**
     * The renewal result is parsed as Any?, so callers rely only on the ApiResponse envelope.
     */
    @RequestFlag
    @POST("config/renewalCustomGift")
    suspend fun renewCustomGift(@Body req: CustomGiftRenewalRequest): Resource<ApiResponse<Any?>>
}
