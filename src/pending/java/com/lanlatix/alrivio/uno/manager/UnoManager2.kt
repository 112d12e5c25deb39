package com.lanlatix.alrivio.uno.manager

import app.zalvovo.RalsatraSession
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.module.uno.data.UnoGameMode
import com.lanlatix.alrivio.module.uno.data.UnoGameType
import com.lanlatix.frame.base.Resource
import uno.GameState
import uno.callback.UnoView

interface UnoManager2 : FrameManager<UnoView>{
    /**
     * Nullable: callers must handle the case where no session is available.
     */
    fun getGameBridge(): RalsatraSession?

    suspend fun fetchGameConfig(gameType: UnoGameType, roomId: String): Resource<GameConfigInfo?>

    suspend fun applyGameConfig(configInfo: GameConfigInfo): Resource<Any>

    suspend fun requestMatch(roomId: String, playerId: String, isKing: Boolean): Resource<Any>

    suspend fun startGame(gameType: UnoGameType, roomId: String): Resource<Any>

    suspend fun queryCurrentGame(): Resource<String>
    fun updateRoundTime(roomId: String, roundTime: Long)

    fun enterGame(roomId: String, mode: UnoGameMode)

    fun leave()
    fun getGameStateFlow(): GameState

    fun isPlaying(): Boolean
    fun reset()
    fun stop()

    fun onPlayerChanged(data: PlayerChangedNotify)
}
