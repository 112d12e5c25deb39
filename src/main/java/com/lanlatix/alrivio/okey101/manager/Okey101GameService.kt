package com.lanlatix.alrivio.okey101.manager

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import app.okey101.Okey101Callback
import com.lanlatix.frame.base.Resource
import app.game.GameState

/**
 * Game operations returned by getOkey101Manager. Every suspend call reports its outcome wrapped in
 * a Resource, and the rest return nothing or a plain value.
 */
interface Okey101GameService {
    fun addListener(listener: Okey101Callback)

    fun removeListener(listener: Okey101Callback)

    fun reset()

    fun release()

    fun isPlaying(): Boolean

    suspend fun fetchRoomId(): Resource<String>

    val stateFlow: GameState

    fun updateCountdown(roomId: String, countdown: Long)

    suspend fun requestRoomInfo(gameType: Okey101GameType, roomId: String): Resource<Any>

    suspend fun requestGameConfig(gameType: Okey101GameType, roomId: String): Resource<GameConfigInfo>

    fun enterGame(roomId: String, mode: Okey101GameMode)

    suspend fun setReady(roomId: String, ready: Boolean): Resource<Any>

    suspend fun startGame(config: GameConfigInfo): Resource<Any>

    fun dispose()
}
