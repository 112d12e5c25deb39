/*
 * Runs a NorsaRaPKManager against LocalApi answers given by method name, and checks that a running
 * PK stops in two ways. It stops when the room's PK info comes back empty, and when the room
 * service reports that room 77 is left. The finally block removes the manager from RoomModule's
 * room listeners, so the instance stays out of later tests.
 */
package com.lanlatix.alrivio.game.miccharmpk.manager

import app.room.listener.RoomStateListener
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.RoomState
import kotlinx.coroutines.runBlocking
import norsaRa.NorsaRaPkApi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NorsaRaPKManagerTest {

    @Test
    fun `a mic PK ends when the server has none and when its room is left`() = runBlocking {
        val manager = NorsaRaPKManager()
        try {
            // The start answer's pkEndTime lies ten minutes ahead, so the PK is still running when
            // it is checked.
            val end = System.currentTimeMillis() + 600_000
            // Puts a filled Lazy in the manager's httpService delegate field, so its calls go to
            // LocalApi. There, startNorsaRaPk returns the PK and getNorsaRaPkInfo returns null
            // data.
            manager.javaClass.getDeclaredField("httpService\$delegate").apply { isAccessible = true }.set(manager, lazyOf(LocalApi.of(
                NorsaRaPkApi::class.java, mapOf("startNorsaRaPk" to """{"pkGameId":"p1","pkEndTime":$end}""", "getNorsaRaPkInfo" to "null"))))
            manager.startPk(77L, 600_000L)
            assertTrue(manager.isPkRunning())
            // The room's PK state answered with code 0 and no data: no PK.
            manager.fetchPkInfo(77L)
            assertFalse(manager.isPkRunning())

            // A second start brings the manager back to running, so the leave below is what ends
            // it.
            manager.startPk(77L, 600_000L)
            // The room service hands the room session's leave on to its room listeners.
            (RoomModule.service as RoomStateListener).onRoomStateChanged(RoomState.ROOM_IN, RoomState.ROOM_LEAVE, FlowStateInfo(77L))
            assertFalse(manager.isPkRunning())
        } finally {
            RoomModule.removeRoomListener(manager)
        }
    }
}
