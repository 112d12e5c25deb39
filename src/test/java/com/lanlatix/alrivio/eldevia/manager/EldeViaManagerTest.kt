/*
 * Tests of the manager that turns room game JSON into a game status and tells its listeners. A
 * Recorder listener keeps every status it is told and counts resets. Each test drives the manager
 * through initialize or syncGameInfo and drains the manager's handler looper after each call,
 * because the results are checked only after that work runs.
 */
package com.lanlatix.alrivio.eldevia.manager

import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import eldevia.api.EldeViaApi
import eldevia.api.MicGetRequestApi
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EldeViaManagerTest {

    /**
     * Only status changes and resets are recorded; the other callbacks are accepted and ignored.
     */
    private class Recorder : EldeViaListener {
        val statuses = mutableListOf<EldeViaGameStatus>()
        var resets = 0
        override fun onGameStatusChanged(status: EldeViaGameStatus) { statuses += status }
        override fun onGameReset() { resets++ }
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
        // Status 4 in the room JSON is read as LEADER_SING, and the game id comes through
        // unchanged.
        assertEquals(EldeViaGameStatus.LEADER_SING, manager.getGameStatus())
        assertEquals("g1", manager.getEldeViaData()?.gameId)

        assertEquals(listOf(EldeViaGameStatus.LEADER_SING), recorder.statuses)
    }

    @Test
    fun aSyncedNewGameResetsWhileTheSameSnapshotChangesNothing() {
        val manager = EldeViaManager()
        val recorder = Recorder().also { manager.addListener(it) }
        val looper = shadowOf(manager.handler.looper)
        // The game JSON is escaped because the mic reply carries it as a string in gameInfo, not
        // as a nested object.
        val game = "{\\\"gameId\\\":\\\"g2\\\",\\\"roomId\\\":7,\\\"status\\\":6}"
        val reply = """{"micInfo":{"micVersion":1,"micModeInfo":{"mode":{"gameStarter":9,"gameInfo":"$game"}}}}"""
        // A Kotlin "by lazy" property keeps its Lazy in a field named with a $delegate suffix;
        // setting that field to lazyOf(...) makes the property return the given object.
        fun field(name: String) = EldeViaManager::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }
        // The socket service answers sendMicGetRequest with the reply above; its gameStarter 9 is
        // what getHostUid returns after the sync.
        field("eldeViaSocketService").set(manager, lazyOf(LocalApi.of(MicGetRequestApi::class.java, mapOf("sendMicGetRequest" to reply))))
        // The rank pull after a sync gets no answer here.
        field("eldeViaHttpService").set(manager, lazyOf(LocalApi.of(EldeViaApi::class.java, emptyMap())))

        manager.initialize("""{"gameId":"g1","roomId":7,"status":4}""", 100L)
        looper.idle()
        manager.syncGameInfo(7L)
        looper.idle()
        // The synced game id g2 differs from g1, so the listener gets one reset, and status 6 is
        // added as GRAB_MIC after LEADER_SING.
        assertEquals(1, recorder.resets)
        assertEquals(listOf(EldeViaGameStatus.LEADER_SING, EldeViaGameStatus.GRAB_MIC), recorder.statuses)
        assertEquals(9L, manager.getHostUid())

        // The same reply is synced again: game id and status are unchanged, so neither the reset
        // count nor the status list grows.
        manager.syncGameInfo(7L)
        looper.idle()
        assertEquals(1, recorder.resets)
        assertEquals(2, recorder.statuses.size)
    }
}
