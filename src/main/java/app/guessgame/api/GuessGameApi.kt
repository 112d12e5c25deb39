/*
 * Declares the Retrofit endpoints for the guess game: join, kick, ready, restart, answer, grab and
 * today's energy. Each is a suspend POST whose result is wrapped in Resource<ApiResponse<…>>.
 * submitAnswer and grabAnswer also send a "game_meta_data" header, which Retrofit leaves out when
 * the value is null.
 */
package app.guessgame.api

import com.lanlatix.frame.base.Resource
import app.guess.game.GameJoinReq
import app.guess.game.GameKickReq
import app.guess.game.GrabAnswerReq
import app.guess.game.ReadyGameReq
import app.guess.game.RestartGuessGameReq
import app.guess.game.SubmitAnswerReq
import app.guessgame.result.GuessAnswerGrabRes
import app.guessgame.result.SubmitAnswerRes
import app.net.ApiResponse
import com.lanlatix.alrivio.module.guessgame.data.GuessGameToadyEnergyRes
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Calls that return ApiResponse<Any?> only signal success or failure. restartGame returns an Int,
 * and the answer and grab calls return typed results.
 */
interface GuessGameApi {

    /**
     * 参与游戏
     */
    @POST("gamePlatform/guess/player/join")
    suspend fun joinGame(
        @Body reqData: GameJoinReq
    ): Resource<ApiResponse<Any?>>

    /**
     * Kicks a player with the request described by GameKickReq. Like joinGame, its response
     * payload is untyped.
     */
    @POST("gamePlatform/guess/player/kick")
    suspend fun kickPlayer(
        @Body reqData: GameKickReq
    ): Resource<ApiResponse<Any?>>


    /**
     * 准备
     */
    @POST("gamePlatform/guess/readyGame")
    suspend fun readyGame(
        @Body reqData: ReadyGameReq
    ): Resource<ApiResponse<Any?>>

    /**
     * 重开游戏
     */
    @POST("gamePlatform/guess/restart")
    suspend fun restartGame(
        @Body reqData: RestartGuessGameReq
    ): Resource<ApiResponse<Int?>>

    /**
     * 答题
     */
    @POST("gamePlatform/gameguess_answer/v1/answer")
    suspend fun submitAnswer(
        @Body reqData: SubmitAnswerReq,
        @Header("game_meta_data") metaData: String?
    ): Resource<ApiResponse<SubmitAnswerRes?>>

    /**
     * 抢答
     */
    @POST("gamePlatform/gameguess_answer/v1/grab")
    suspend fun grabAnswer(
        @Body reqData: GrabAnswerReq,
        @Header("game_meta_data") metaData: String?
    ): Resource<ApiResponse<GuessAnswerGrabRes?>>

    /**
     * 获取今日能量
     */
    @POST("gamePlatform/guess/todayEnergy")
    suspend fun getTodayEnergy(
    ): Resource<ApiResponse<GuessGameToadyEnergyRes?>>
}
