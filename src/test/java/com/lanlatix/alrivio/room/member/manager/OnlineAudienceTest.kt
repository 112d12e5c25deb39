package com.lanlatix.alrivio.room.member.manager

import android.os.Looper
import app.eldevia.data.MicSeatsInfo
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.member.viewmodel.AudienceMembersViewModel
import com.lanlatix.alrivio.room.sdk.controller.impl.WPJoinController
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.testService
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.RoomState
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnlineAudienceTest {
    /** [json] as the room socket delivers a notify under [uri] to its subscribers. */
    private fun notify(uri: String, json: String) {
        val network = App.instance.networkService
        network.javaClass.getDeclaredMethod("dispatchNotify", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(network, uri, json, "ok")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the room's audience strip lists the online members off the mic, svip levels first, and drops an older online list`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Room 77 joined on the room SDK the room module started (RoomServiceImpl.init registered the audience manager on it).
        val session = wpRoomService().roomSession as WPJoinController
        // The SDK starts by leaving any room still recorded (onInit, on its own thread): that runs first, or it leaves 77.
        runBlocking { withContext(session.coroutineContext[ContinuationInterceptor]!!) {} }
        session.setJoinedRoomInfo(RoomInfo().apply { roomId = 77L; roomName = "Sunset Lounge" })
        // Entering it, as the session tells the manager: no online list, seats or seqId of an earlier room.
        (onlineAudienceManager as OnlineAudienceManager).onRoomStateChanged(RoomState.ROOM_LEAVE, RoomState.ROOM_IN, FlowStateInfo(77L))
        // Signed in as 1001 (the app's room SDK here runs the device's RTC engine, which a seat of the user's own would start).
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
        }
        val audience = AudienceMembersViewModel()
        fun shown() = audience.members.value.orEmpty().map { it.uid }
        try {
            notify("ROOM_ONLINE_NOTIFY", """{"seqId":2,"roomId":77,"roomOnlineInfo":{},"roomOnlineMembers":[
                {"uid":1,"svipLevel":0},{"uid":2,"svipLevel":3},{"uid":3,"svipLevel":5},{"uid":4}]}""")
            assertEquals(listOf(3L, 2L, 1L, 4L), shown())
            // Member 2 takes a seat: off the strip.
            val seats = wpRoomService().micController
            seats.handleMicSeatsInfo(77L, MicSeatsInfo(micVersion = 1, micInfo = mapOf(1 to JaldeVikInfo(micUid = 2L))))
            runBlocking { withContext((seats as CoroutineScope).coroutineContext[ContinuationInterceptor]!!) {} }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(3L, 1L, 4L), shown())
            // A late list (older seqId) and another room's list change nothing.
            notify("ROOM_ONLINE_NOTIFY", """{"seqId":1,"roomId":77,"roomOnlineInfo":{},"roomOnlineMembers":[]}""")
            notify("ROOM_ONLINE_NOTIFY", """{"seqId":3,"roomId":78,"roomOnlineInfo":{},"roomOnlineMembers":[]}""")
            assertEquals(listOf(3L, 1L, 4L), shown())
        } finally {
            ProfileModule.testService = inert
            session.setJoinedRoomInfo(null)
        }
    }
}
