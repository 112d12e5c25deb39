/*
 * Defines the contract for running okey101 games, reached through the okey101Manager accessor.
 * Okey101Callback listeners are added and removed here. A game is created, joined, started,
 * restarted and exited through these calls, identified by a gameId or a join code, and single
 * matches start from a GameConfigInfo and can be cancelled. Mode flags, the current GameState and
 * incoming PlayerChangedNotify messages also pass through this interface.
 */
package com.lanlatix.alrivio.okey101.manager

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import app.okey101.Okey101Callback
import com.lanlatix.frame.base.Resource
import app.game.GameState

/**
 * Game operations returned by okey101Manager. Every suspend call reports its outcome wrapped in
 * a Resource, and the rest return nothing or a plain value.
 */
interface Okey101GameService {
    fun addListener(listener: Okey101Callback)

    fun removeListener(listener: Okey101Callback)

    fun reset()

    fun releaseAll()

    fun isPlaying(): Boolean

    suspend fun cancelSingleMatch(): Resource<String>

    val stateFlow: GameState

    fun updateCountdown(gameId: String, seqId: Long)

    suspend fun restartGame(type: Okey101GameType, gameId: String): Resource<Any>

    suspend fun joinGame(type: Okey101GameType, code: String): Resource<GameConfigInfo>

    fun startGame(gameId: String, gameMode: Okey101GameMode)

    suspend fun exitGame(gameId: String, keepGameState: Boolean): Resource<Any>

    suspend fun startSingleMatch(info: GameConfigInfo): Resource<Any>

    fun dispose()

    suspend fun createGame(info: GameConfigInfo): Resource<Any>

    fun isModeEnabled(gameMode: Okey101GameMode): Boolean

    fun enableMode(gameMode: Okey101GameMode)

    fun changeGameState(gameState: GameState)

    fun handlePlayerChangedNotify(notify: PlayerChangedNotify)
}
