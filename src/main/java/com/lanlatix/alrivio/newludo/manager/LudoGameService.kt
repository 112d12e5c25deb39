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

/**
 * Ludo matching, room and game flow. Listeners are typed as LudoMatchListener through
 * FrameManager.
 */
interface LudoGameService : FrameManager<LudoMatchListener>{

    val stateFlow: GameState

    val currentGame: RalsatraSession?

    suspend fun fetchPlayerInfo(userId: String): Resource<*>

    suspend fun leaveRoom(roomId: String): Resource<*>

    suspend fun applyGameConfig(config: GameConfigInfo): Resource<*>

    /**
     * The fetched id is what fetchGameConfig, enterGame, leaveRoom and fetchRewards take as
     * roomId.
     */
    suspend fun fetchRoomId(): Resource<String>

    suspend fun fetchGameConfig(gameType: LudoGameType, roomId: String): Resource<GameConfigInfo>

    suspend fun enterGame(gameType: LudoGameType, roomId: String): Resource<*>

    suspend fun submitBet(gameId: String, gameSeq: String, autoPlay: Boolean): Resource<*>

    suspend fun fetchRewards(roomId: String): Resource<*>

    fun setGameMode(roomId: String, mode: LudoGameMode)

    fun setRoomId(roomId: String)

    fun onPlayerChanged(notify: PlayerChangedNotify)

    fun updateTimer(roomId: String, time: Long)

    fun isPlaying(): Boolean

    fun stopGame()

    fun startMatch()

    fun cancelMatch()

    fun release()

    fun setAutoPlay(auto: Boolean)

}
