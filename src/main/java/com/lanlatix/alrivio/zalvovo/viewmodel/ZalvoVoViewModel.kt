package com.lanlatix.alrivio.zalvovo.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource

/**
 * GameType: 游戏类型
 * GameMode: 除去游戏类型和番种外的附加信息, 比如规则等, 没有可写成Void
 * MagicMode: 番种, 没有可写成void
 * PlayerCount: 玩家数或者打法, 没有请写成Void
 */
interface ZalvoVoViewModel<GameType, GameMode, MagicMode, PlayerCount> {

    /**
     * Exposed as read-only LiveData, so only the implementation can post loading state.
     */
    val loadingLiveData: LiveData<Resource<Any>>

    /**
     * The enable flag is passed on every call, so the result depends on the argument rather than
     * on shared state.
     */
    fun getActionResultLiveData(enable: Boolean): LiveData<Resource<Any>>

    /**
     * 游戏是否准备就绪
     */
    fun isGameReady(): Boolean

    /**
     * 当前是否加载中
     */
    fun isLoading(): Boolean

    /**
     * 我是否是房主
     */
    fun isIAmCreator(): Boolean

    /**
     * 开始游戏
     */
    fun startGame()

    /**
     * 设置游戏的人数或模式
     * @param playerCount 游戏人数或模式
     * @param force 是否强制设置
     */
    fun setPlayerCount(playerCount: PlayerCount, force: Boolean = false)

    /**
     * 释放资源
     */
    fun release()
}
