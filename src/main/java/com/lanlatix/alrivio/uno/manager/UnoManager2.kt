/*
 * Declares the contract for the Uno game manager, bound to UnoView through FrameManager. Joining,
 * starting or cancelling a single match, exiting and restarting are suspend calls that report
 * their outcome as a Resource. The other members are plain calls for entering or leaving a room,
 * reading or resetting game state, and handling player-change notifications.
 */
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
    fun getGameBridge(): RalsatraSession?

    suspend fun joinGame(type: UnoGameType, code: String): Resource<GameConfigInfo>

    suspend fun startSingleMatch(config: GameConfigInfo): Resource<Any>

    suspend fun exitGame(gameCode: String, gameId: String, isRetry: Boolean): Resource<Any>

    suspend fun restartGame(type: UnoGameType, gameId: String): Resource<Any>

    suspend fun cancelSingleMatch(): Resource<String>
    fun updateRoundTime(roomId: String, roundTime: Long)

    fun enterGame(roomId: String, mode: UnoGameMode)

    fun leave()
    fun getGameState(): GameState

    fun isPlaying(): Boolean
    fun reset()
    fun stop()

    fun handlePlayerChangedNotify(notify: PlayerChangedNotify)
}
