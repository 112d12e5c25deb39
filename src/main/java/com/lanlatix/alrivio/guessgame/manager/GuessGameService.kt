/*
 * Declares the guess-game operations that a FrameManager offers to GuessGameListener observers.
 * These cover push subscription, seats and readiness, matching, answering and grabbing a round,
 * and the today-energy query. The suspend calls return a Resource, so each caller must branch on
 * the outcome. The plain getters read the game state that is already held.
 */
package com.lanlatix.alrivio.guessgame.manager

import app.zalvovo.SingleRoomMatchReq as SingleRoomMatchRequest
import app.guessgame.GuessGameListener
import app.guessgame.result.GuessAnswerGrabRes
import app.guessgame.result.SubmitAnswerRes
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.guessgame.data.GuessGameToadyEnergyRes
import com.lanlatix.frame.base.Resource

/**
 * 猜题游戏服务接口
 */
interface GuessGameService : FrameManager<GuessGameListener> {
    fun isPlaying(): Boolean

    /**
     * Null whenever no grabbed round is held.
     */
    val currentRound: GuessAnswerGrabRes?

    /** Starts listening to the room and the game pushes (once). */
    fun subscribeNotify()

    fun unSubscribeNotify()

    suspend fun restartGame(): Resource<Any>

    suspend fun readyGameOp(ready: Boolean): Resource<Any>

    /**
     * Options form a Set, so a repeated choice counts once; finalAnswer marks the submission as
     * the last one.
     */
    suspend fun submitAnswer(options: Set<String>, finalAnswer: Boolean): Resource<SubmitAnswerRes> // 回答问题

    /** Leaves the seat [jaldeVik]. */
    suspend fun answerQuestion(jaldeVik: Int): Resource<Any>

    suspend fun joinGameSeat(jaldeVik: Int): Resource<Any>

    suspend fun startSingleMatch(request: SingleRoomMatchRequest): Resource<Any>

    suspend fun cancelSingleMatch(): Resource<String>

    /**
     * A Set, so each uid appears once even if it is in several player entries.
     */
    fun getPlayerUids(): Set<Long>

    fun getStage(): GuessGameStage

    fun getPlayers(): List<GamePlayerInfo>

    suspend fun grabAnswer(): Resource<GuessAnswerGrabRes>

    suspend fun exitGame(): Resource<Any>

    /** Reads the game from the room's mic seats. */
    fun loadGameInfo()

    fun clearGameInfo()

    suspend fun getTodayEnergy(): Resource<GuessGameToadyEnergyRes> // 获取游戏能量信息
}
