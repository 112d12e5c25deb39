package com.lanlatix.alrivio.eldevia.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo

interface IEldeViaManager : FrameManager<EldeViaListener> {

    val eldeViaData: EldeViaRoundInfo?

    val gameStatus: EldeViaGameStatus

    /**
     * Keyed by the same Int as the seat map passed to updateSeatInfos.
     */
    val userGameInfos: Map<Int, UserMicGameInfo>

    fun updateSeatInfos(seatInfos: Map<Int, JaldeVikInfo>)

    val countdown: Long?

    fun setCountdown(countdown: Long)

    /**
     * Nullable, so callers must handle having no game info for themselves.
     */
    val selfGameInfo: UserMicGameInfo?

    fun updateUserState(userId: String?, state: Long?)
}
