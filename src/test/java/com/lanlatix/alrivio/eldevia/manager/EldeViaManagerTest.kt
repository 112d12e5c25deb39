package com.lanlatix.alrivio.eldevia.manager

import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EldeViaManagerTest {

    private class Recorder : EldeViaListener {
        val statuses = mutableListOf<EldeViaGameStatus>()
        override fun onGameStatusChanged(status: EldeViaGameStatus) { statuses += status }
        override fun onGameReset() = Unit
        override fun onUserGameInfoChanged(selfUserInfo: UserMicGameInfo?, userInfos: Map<Int, UserMicGameInfo>) = Unit
        override fun onCountdownChanged(countdown: Long?) = Unit
        override fun onResultReceived(data: EldeViaRoundInfo?) = Unit
    }

    @Test
    fun roomGameInfoBecomesTheGameStatus() {
        val manager = EldeViaManager()
        val recorder = Recorder().also { manager.addListener(it) }
        val looper = shadowOf(manager.handler.looper)

        manager.initialize("""{"gameId":"g1","roomId":7,"status":4}""", 100L)
        looper.idle()
        assertEquals(EldeViaGameStatus.LEADER_SING, manager.getGameStatus())
        assertEquals("g1", manager.getEldeViaData()?.gameId)

        assertEquals(listOf(EldeViaGameStatus.LEADER_SING), recorder.statuses)
    }
}
