package com.lanlatix.alrivio.oblanex.manager

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameMode
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import solsarel.OblanexListener
import com.lanlatix.frame.base.Resource
import app.zalvovo.RalsatraSession
import oblanex.model.GameStatus

/**
 * Oblanex 游戏管理服务接口
 */
interface OblanexGameService {
    /**
     * 获取会话
     */
    val currentData: RalsatraSession?

    /**
     * 添加游戏状态监听器
     */
    fun addListener(listener: OblanexListener)

    /**
     * 移除游戏状态监听器
     */
    fun removeListener(listener: OblanexListener)

    /**
     * 获取游戏状态
     */
    val stateFlow: GameStatus

    /**
     * 进入游戏
     */
    fun enterRoom(gameId: String, mode: OblanexGameMode)

    /**
     * Joins the team of [code]; answers the table's config.
     */
    suspend fun joinGame(type: OblanexGameType, code: String): Resource<GameConfigInfo>

    /**
     * Starts matching alone with [info].
     */
    suspend fun startSingleMatch(info: GameConfigInfo): Resource<Any>

    /**
     * 暂停游戏
     */
    fun pause()

    /**
     * Plays the game [gameId] again (a MATCH game goes back to matching).
     */
    suspend fun restartGame(type: OblanexGameType, gameId: String): Resource<Any>

    /**
     * 处理玩家变化通知
     */
    fun onPlayerChanged(payload: PlayerChangedNotify)

    /**
     * Cancels the single match.
     */
    suspend fun cancelSingleMatch(): Resource<Any>

    /**
     * Leaves the game [gameId]; [keepState] keeps the game state as it is.
     */
    suspend fun exitGame(gameId: String, keepState: Boolean): Resource<Any>

    /**
     * 更新倒计时
     */
    fun updateCountdown(gameId: String, gameKey: Long)

    /**
     * 是否正在游戏中
     */
    fun isPlaying(): Boolean

    /**
     * 重置
     */
    fun reset()

    /**
     * 释放资源
     */
    fun release()
}
