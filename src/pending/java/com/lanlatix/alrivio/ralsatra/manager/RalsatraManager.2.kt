package com.lanlatix.alrivio.ralsatra.manager

import app.ralsatra.listener.RalsatraCallback
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameMode
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType
import com.lanlatix.frame.base.Resource
import app.zalvovo.RalsatraSession
import app.ralsatra.state.RalsatraState

/**
 * Operations return Resource results; listeners receive RalsatraCallback events through
 * FrameManager.
 */
interface RalsatraManager : FrameManager<RalsatraCallback> {

    suspend fun getToken(): Resource<String?>

    suspend fun joinRoom(token: String, roomId: String, isAnchor: Boolean): Resource<Any>

    fun getRenderer(): RalsatraState

    suspend fun startGame(data: GameConfigInfo): Resource<Any>

    fun reset()

    fun enterRoom(roomId: String, mode: RalsatraGameMode)

    fun isPlaying(): Boolean

    fun leaveGame()

    fun stopGame()

    suspend fun startMatching(matchType: RalsatraGameType, roomId: String): Resource<Any>

    fun updateTimer(msgType: String, time: Long)

    suspend fun fetchGameConfig(matchType: RalsatraGameType, roomId: String): Resource<GameConfigInfo>

    /**
     * May return null, so callers must handle the case where there is no session.
     */
    fun getSession(): RalsatraSession?

    fun onPlayerChanged(players: PlayerChangedNotify)
}
