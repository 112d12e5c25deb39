package app.pk.api

import app.net.ApiResponse
import app.pk.model.CloseGamePKReq
import app.pk.model.StartGamePKReq
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import retrofit2.http.Body as a_2
import app.http.RequestFlag as b_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2
import pkdata.CloseGiftPkResult
import pkdata.GamePKInfo
import pkdata.GiftPkUserInfo
import rank.RankBoardRequest
import rank.RankListRes
import com.lanlatix.frame.base.Resource

interface GiftPkApi {

    /**
     * This is the only call here with the extra b_2 marker, and its path is rankboard rather than
     * gift_battle.
     */
    @b_2
    @p("rankboard/get")
    suspend fun getRankBoard(@a_2 req: RankBoardRequest): Resource<ApiResponse<RankListRes>>

    /**
     * The rank and user info calls are keyed by pkGameId, while getGiftPkInfo looks up by room.
     */
    @g_2("gift_battle/getRoomGiftPKRankInfo")
    suspend fun getRoomGiftPkRankInfo(
        @u_2("pkGameId") pkGameId: String
    ): Resource<ApiResponse<List<GifterBattleRankUserInfo>>>

    @g_2("gift_battle/getGiftPkInfo")
    suspend fun getGiftPkInfo(
        @u_2("roomId") roomId: Long
    ): Resource<ApiResponse<GamePKInfo>>

    @g_2("gift_battle/pkUserInfo")
    suspend fun getGiftPkUserInfo(
        @u_2("pkGameId") pkGameId: String
    ): Resource<ApiResponse<GiftPkUserInfo>>

    @p("gift_battle/startGiftPk")
    suspend fun startGiftPk(
        @a_2 req: StartGamePKReq
    ): Resource<ApiResponse<GamePKInfo>>

    /**
     * Closing returns CloseGiftPkResult, unlike startGiftPk, which returns GamePKInfo.
     */
    @p("gift_battle/closeGiftPk")
    suspend fun closeGiftPk(
        @a_2 req: CloseGamePKReq
    ): Resource<ApiResponse<CloseGiftPkResult>>
}
