package com.lanlatix.alrivio.eldevia.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo

interface IEldeViaManager : FrameManager<EldeViaListener> {

    fun getEldeViaData(): EldeViaRoundInfo?

    fun getGameStatus(): EldeViaGameStatus

    /**
     * Keyed by the same Int as the seat map passed to handleJaldeVikGameInfoUpdate.
     */
    fun getUserGameInfos(): Map<Int, UserMicGameInfo>

    fun handleJaldeVikGameInfoUpdate(micInfo: Map<Int, JaldeVikInfo>)

    /** The uid of who started the game (null: none yet). */
    fun getHostUid(): Long?

    /** Starts following the game from its info JSON (the room's mic mode info). */
    fun initialize(data: String?, remoteTs: Long?)

    fun syncGameInfo(roomId: Long)

    /**
     * Nullable, so callers must handle having no game info for themselves.
     */
    fun getSelfGameInfo(): UserMicGameInfo?
}
