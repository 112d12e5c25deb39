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
    fun getSession(): RalsatraSession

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
    fun getStateFlow(): GameStatus?

    /**
     * 进入游戏
     */
    fun enterRoom(gameId: String, mode: OblanexGameMode)

    /**
     * 加载游戏配置
     */
    suspend fun loadGameConfig(gameType: OblanexGameType, gameId: String): Resource<GameConfigInfo>?

    /**
     * 开始游戏
     */
    suspend fun startGame(gameConfig: GameConfigInfo): Resource<Any>?

    /**
     * 暂停游戏
     */
    fun pause()

    /**
     * 开始匹配
     */
    suspend fun startMatch(gameType: OblanexGameType, gameId: String): Resource<Any>?

    /**
     * 处理玩家变化通知
     */
    fun onPlayerChanged(payload: PlayerChangedNotify)

    /**
     * 获取游戏信息
     */
    suspend fun fetchGameInfo(): Resource<Any>?

    /**
     * 设置准备状态
     */
    suspend fun setReady(gameId: String, isReady: Boolean): Resource<Any>?

    /**
     * 更新倒计时
     */
    fun updateCountdown(gameId: String, remainingTime: Long)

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
