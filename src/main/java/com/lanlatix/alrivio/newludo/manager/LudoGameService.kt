/*
 * Contract for the Ludo game manager, which also acts as a FrameManager for LudoMatchListener. It
 * exposes the current GameState and the current RalsatraSession. Suspend calls create, join,
 * match, restart and exit games, and each returns a Resource so callers can branch on the outcome.
 * Plain calls change the mode, room, timer, autoplay and state.
 */
package com.lanlatix.alrivio.newludo.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import app.zalvovo.RalsatraSession
import ludo.LudoMatchListener
import com.lanlatix.alrivio.module.newludo.data.GameState
import com.lanlatix.frame.base.Resource

interface LudoGameService : FrameManager<LudoMatchListener>{
    /**
     * Returns a GameState value directly rather than a flow, so callers read a single current
     * value.
     */
    fun stateFlow(): GameState

    fun getCurrentGame(): RalsatraSession?

    suspend fun startFriendsGame(teamCode: String): Resource<Any>

    suspend fun cancelTeamMatch(teamCode: String): Resource<Any>

    suspend fun startTeamMatch(teamCode: String): Resource<Any>

    suspend fun createGame(configInfo: GameConfigInfo): Resource<Any>

    suspend fun startSingleMatch(info: GameConfigInfo): Resource<Any>

    /**
     * Unlike cancelTeamMatch, this takes no team code and its Resource carries a String.
     */
    suspend fun cancelSingleMatch(): Resource<String>

    /**
     * On success the Resource carries the GameConfigInfo of the game that was joined by type and
     * code.
     */
    suspend fun joinGame(type: LudoGameType, code: String): Resource<GameConfigInfo>

    suspend fun restartGame(type: LudoGameType, gameId: String): Resource<Any>

    /**
     * Needs both the team code and the game id, and keepGameState is passed through to the
     * implementation.
     */
    suspend fun exitGame(teamCode: String, gameId: String, keepGameState: Boolean): Resource<Any>

    fun setGameMode(gameId: String, gameMode: LudoGameMode)

    fun setRoomId(joinCode: String)

    fun handlePlayerChangedNotify(notify: PlayerChangedNotify)

    fun updateTimer(gameId: String, gameSeq: Long)

    fun isPlaying(): Boolean

    fun stopGame()

    fun startMatch()

    fun cancelMatch()

    fun release()

    fun setAutoPlay(enable: Boolean)

    fun changeGameState(gameState: GameState)

    fun isModeEnabled(gameMode: LudoGameMode): Boolean

    fun enableMode(gameMode: LudoGameMode)
}
