/*
 * Callbacks that EldeViaManager dispatches to its listeners when the round's status, reset, seat
 * infos, starter or round data change.
 */
package com.lanlatix.alrivio.eldevia.manager

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo

interface EldeViaListener : BaseView {
    fun onGameStatusChanged(status: EldeViaGameStatus)
    fun onGameReset()
    /**
     * userInfos is keyed by seat, the same way as in handleJaldeVikGameInfoUpdate. selfUserInfo is
     * null when the user has no seat info.
     */
    fun onUserGameInfoChanged(selfUserInfo: UserMicGameInfo?, userInfos: Map<Int, UserMicGameInfo>)
    fun onCountdownChanged(countdown: Long?)
    fun onResultReceived(data: EldeViaRoundInfo?)
}
