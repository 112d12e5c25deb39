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
import retrofit2.http.Body as a_2
import retrofit2.http.Header as j_2
import retrofit2.http.POST as p

/**
 * Every call suspends and returns a Resource wrapping an ApiResponse, so callers unwrap both. Only
 * restart, answer, grab and today-energy return a typed payload; the rest return Any?.
 */
interface GuessGameApi {

    /**
     * 参与游戏
     */
    @p("gamePlatform/guess/player/join")
    suspend fun joinGame(
        @a_2 reqData: GameJoinReq
    ): Resource<ApiResponse<Any?>>

    /**
     * Takes one request object and returns an untyped payload, the same shape as joinGame.
     */
    @p("gamePlatform/guess/player/kick")
    suspend fun kickPlayer(
        @a_2 reqData: GameKickReq
    ): Resource<ApiResponse<Any?>>


    /**
     * 准备
     */
    @p("gamePlatform/guess/readyGame")
    suspend fun readyGame(
        @a_2 reqData: ReadyGameReq
    ): Resource<ApiResponse<Any?>>

    /**
     * 重开游戏
     */
    @p("gamePlatform/guess/restart")
    suspend fun restartGame(
        @a_2 reqData: RestartGuessGameReq
    ): Resource<ApiResponse<Int?>>

    /**
     * 答题
     */
    @p("gamePlatform/gameguess_answer/v1/answer")
    suspend fun submitAnswer(
        @a_2 reqData: SubmitAnswerReq,
        @j_2("game_meta_data") metaData: String?
    ): Resource<ApiResponse<SubmitAnswerRes?>>

    /**
     * 抢答
     */
    @p("gamePlatform/gameguess_answer/v1/grab")
    suspend fun grabAnswer(
        @a_2 reqData: GrabAnswerReq,
        @j_2("game_meta_data") metaData: String?
    ): Resource<ApiResponse<GuessAnswerGrabRes?>>

    /**
     * 获取今日能量
     */
    @p("gamePlatform/guess/todayEnergy")
    suspend fun getTodayEnergy(
    ): Resource<ApiResponse<GuessGameToadyEnergyRes?>>
}
