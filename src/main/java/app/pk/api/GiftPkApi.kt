/*
 * Declares Retrofit endpoints for gift battles. A room's current PK is looked up by a Long roomId,
 * while rank and user info for one game are keyed by the String pkGameId. Start and close calls
 * send request bodies, and a separate rank board fetch sits alongside them.
 */
package app.pk.api

import app.net.ApiResponse
import app.pk.model.CloseGamePKReq
import app.pk.model.StartGamePKReq
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import retrofit2.http.Body
import app.http.RequestFlag
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import pkdata.CloseGiftPkResult
import pkdata.GamePKInfo
import pkdata.GiftPkUserInfo
import rank.RankBoardRequest
import rank.RankListRes
import com.lanlatix.frame.base.Resource

interface GiftPkApi {

    /**
     * This is the only call here with the extra RequestFlag marker, and its path is rankboard rather than
     * gift_battle.
     */
    @RequestFlag
    @POST("rankboard/get")
    suspend fun getRankBoard(@Body req: RankBoardRequest): Resource<ApiResponse<RankListRes>>

    /**
     * Each entry in the returned list is a GifterBattleRankUserInfo for the game named by
     * pkGameId.
     */
    @GET("gift_battle/getRoomGiftPKRankInfo")
    suspend fun getRoomGiftPkRankInfo(
        @Query("pkGameId") pkGameId: String
    ): Resource<ApiResponse<List<GifterBattleRankUserInfo>>>

    @GET("gift_battle/getGiftPkInfo")
    suspend fun getGiftPkInfo(
        @Query("roomId") roomId: Long
    ): Resource<ApiResponse<GamePKInfo>>

    @GET("gift_battle/pkUserInfo")
    suspend fun getGiftPkUserInfo(
        @Query("pkGameId") pkGameId: String
    ): Resource<ApiResponse<GiftPkUserInfo>>

    /**
     * Starting returns the same GamePKInfo type that getGiftPkInfo reads.
     */
    @POST("gift_battle/startGiftPk")
    suspend fun startGiftPk(
        @Body req: StartGamePKReq
    ): Resource<ApiResponse<GamePKInfo>>

    /**
     * Closing returns its own CloseGiftPkResult rather than GamePKInfo.
     */
    @POST("gift_battle/closeGiftPk")
    suspend fun closeGiftPk(
        @Body req: CloseGamePKReq
    ): Resource<ApiResponse<CloseGiftPkResult>>
}
