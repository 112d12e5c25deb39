package com.lanlatix.alrivio.guessgame.manager

import app.zalvovo.SingleRoomMatchRequest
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

    suspend fun getRoundInfo(): Resource<GuessAnswerGrabRes>

    /**
     * 提交玩家选择的答案列表
     * @param optionKeys 选项标识列表
     * @param isSureSubmit 是否确认提交（true 表示确认提交，false 表示选择中）
     */
    suspend fun submitOptions(optionKeys: Set<String>,isSureSubmit: Boolean): Resource<SubmitAnswerRes>

    /**
     * 通知房间玩家已选定答案
     * @param optionKey 选项标识
     */
    suspend fun selectOption(optionKey: Int): Resource<*>

    suspend fun getAnswer(): Resource<String> // 答案

    suspend fun answerQuestion(index: Int): Resource<*> // 提交答案


    suspend fun getTodayEnergy(): Resource<GuessGameToadyEnergyRes> // 获取游戏能量信息

    suspend fun startGame(): Resource<*> // 开始游戏

    suspend fun joinRound(ifVisitor: Boolean): Resource<*> // 加入回合

    suspend fun submitAnswer(req: SingleRoomMatchRequest): Resource<*> // 回答问题

    // ========== 其他操作 ==========
    suspend fun refreshState(): Resource<*> // 刷新状态

    fun showResult()

    fun hideResult()

    fun clearAnswers()

    fun release()

    /**
     * Nullable, so callers must handle having no round data.
     */
    val currentRound: GuessAnswerGrabRes?

    val stage: GuessGameStage

    val players: List<GamePlayerInfo>

    /**
     * Declared as a Set, so each uid appears at most once.
     */
    val playerUids: Set<Long>
}
