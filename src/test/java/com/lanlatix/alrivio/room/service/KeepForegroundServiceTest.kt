package com.lanlatix.alrivio.room.service

import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.RoomState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepForegroundServiceTest {

    @Test
    fun `joining a room keeps the room in the foreground, and leaving it stops the service`() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric queues bindService intents with the started ones: Firebase Sessions binds its SessionLifecycleService
        // there, on its own thread, after JoinedRoom's FirebaseApp.initializeApp. The room's service is found by its class.
        val nextStarted = { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == KeepForegroundService::class.java.name } }
        // As requestRoomJoin ends once the server has let the user in: the room's details, then ROOM_IN.
        val join = JoinedRoom.join()
        try {
            join.onRoomStateChanged(RoomState.INIT, RoomState.ROOM_IN, FlowStateInfo(77L))
            val start = nextStarted()
            assertEquals(KeepForegroundService::class.java.name, start?.component?.className)
            val service = Robolectric.buildService(KeepForegroundService::class.java, start).create().startCommand(0, 1).get()
            assertFalse(shadowOf(service).isStoppedBySelf)
            assertEquals(2079933493, shadowOf(service).lastForegroundNotificationId)

            // Leaving: the details are dropped, then ROOM_LEAVE; the service, asked again, stops itself.
            join.setJoinedRoomInfo(null)
            join.onRoomStateChanged(RoomState.ROOM_IN, RoomState.ROOM_LEAVE, FlowStateInfo(77L))
            service.onStartCommand(nextStarted(), 0, 2)
            assertTrue(shadowOf(service).isStoppedBySelf)
        } finally {
            JoinedRoom.leave()
        }
    }
}
