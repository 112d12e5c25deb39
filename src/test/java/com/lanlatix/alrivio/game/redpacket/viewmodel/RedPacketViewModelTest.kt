/*
 * Tests RedPacketViewModel in three ways: merging held and pushed packets, queueing rain starts,
 * and reacting to room socket pushes that arrive through the app-wide red packet manager. The
 * first two tests call the view model directly. They then drain the main looper so that posted
 * LiveData updates land before the values are read. The third test sets the joined room to 77 and
 * installs its own room module service. It then feeds JSON into the manager's private subscriber
 * fields by reflection, and restores all of this in finally, because the manager and both services
 * outlive the test.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import android.os.Looper
import app.redpacket2.RedPacketRainResultNotify
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.module.room.data.RoomRedPacketQueueNotify
import com.lanlatix.alrivio.module.room.data.RoomRedPacketRes
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.testService
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.sdk.controller.impl.WPJoinController
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.base.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedPacketViewModelTest {

    /**
     * Only the id, the time and the grabbed count vary; the other fields are fixed, so the
     * assertions compare ids and grabbedNum alone.
     */
    private fun packet(id: String, time: Long, grabbed: Int = 0) = RedPacketInfo(
        redPacketId = id, sender = 1, maxGrabNum = 5, grabbedNum = grabbed,
        coinValue = 100, coinGrabbedValue = 0, redPacketTime = time
    )

    /**
     * A rain with the given id; every other positional argument is fixed and none of them is
     * checked.
     */
    private fun rain(id: String) = RedPacketRainInfo(id, 1, "", "", "", 0, 0, 0, 100, 10)

    @Test
    fun `a pushed packet replaces the held one of its id and the list stays oldest first`() {
        // Held a(20) and b(10) plus pushed a(20, grabbed 3) and c(5): the pushed a takes the held
        // a's place, and sorting by redPacketTime ascending gives c(5), b(10), a(20).
        val merged = RedPacketViewModel().mergeRedPackets(
            listOf(packet("a", 20), packet("b", 10)),
            listOf(packet("a", 20, grabbed = 3), packet("c", 5))
        )
        assertEquals(listOf("c", "b", "a"), merged.map { it.redPacketId })
        // 3 is the grabbedNum of the pushed copy of "a"; the held copy had 0, so this proves which
        // copy was kept.
        assertEquals(3, merged.last().grabbedNum)
    }

    @Test
    fun `a rain start is queued once, newest first, and leaves the queue when dropped`() {
        val viewModel = RedPacketViewModel()
        viewModel.onRedPacketRainStarted(rain("r1"))
        viewModel.onRedPacketRainStarted(rain("r2"))
        // The second start of r1 neither adds another entry nor moves r1 ahead of r2, so the
        // expected queue is still r2 then r1.
        viewModel.onRedPacketRainStarted(rain("r1"))
        // The view model posts its queue updates to the main looper, so the looper must be drained
        // before the value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("r2", "r1"), viewModel.redPacketRainList.value?.map { it.redPacketId })
        // Dropping rain r1 through showMessage takes it off the queue and leaves only r2.
        viewModel.showMessage("r1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("r2"), viewModel.redPacketRainList.value?.map { it.redPacketId })
    }

    /**
     * [json] as the room socket delivers it to the red packet manager's subscriber [listener] (its filter, then its
     * handler). The manager is the app's one, which may have subscribed on an earlier test's network service.
     */
    private fun <T> push(listener: String, type: Class<T>, json: String) {
        // The subscriber is a private field read by its name, and the cast is unchecked because
        // the field's generic type is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val subscriber = redPacketManager.javaClass.getDeclaredField(listener).apply { isAccessible = true }
            .get(redPacketManager) as UriSubscriber<T>
        val data = Gson().fromJson(json, type)
        // The filter runs first, as it would on the socket, so data the filter rejects never
        // reaches onReceive.
        if (subscriber.filter(data)) subscriber.onReceive(data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `room pushes - the room's new packet joins the list and another room's not, the rains queued behind the running one are counted, a rain's result ends it`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Room 77 is set as the joined room, so the new-packet push for room 78 is filtered out
        // and the push for room 77 is kept.
        val session = wpRoomService().roomSession as WPJoinController
        session.setJoinedRoomInfo(RoomInfo().apply { roomId = 77L })
        // The rain result is checked against the room module's room: the test's own (an earlier test may have left its own).
        val roomInert = RoomModule.createService()
        // Every call delegates to the inert service except two: getService returns this object, so
        // callers that go through getService still reach the override, and getOwnerUid returns 77.
        RoomModule.testService = object : IRoomService by roomInert {
            override fun getService(): IRoomService = this
            override fun getOwnerUid(): Long? = 77L
        }
        val viewModel = RedPacketViewModel()
        // This local helper shadows the class's packet() and gives each packet as the JSON text
        // the socket would send.
        fun packet(id: String) = """{"redPacketId":"$id","sender":1,"maxGrabNum":5,"grabedNum":0,"coinValue":100,"coinGrabedValue":0,"redPacketTime":10}"""
        try {
            push("newRedPacketListener", RoomRedPacketQueueNotify::class.java, """{"seqId":1,"roomID":78,"redPackets":[${packet("p0")}]}""")
            push("newRedPacketListener", RoomRedPacketQueueNotify::class.java, """{"seqId":2,"roomID":77,"redPackets":[${packet("p1")}]}""")
            // Only p1 is in the list: p0 came for room 78, which is not the joined room.
            assertEquals(listOf("p1"), (viewModel.redPacketList.value as Resource.Success).data?.map { it.redPacketId })

            push("roomRedPacketsListener", RoomRedPacketRes::class.java, """{"baseTimestamp":0,"displaySeconds":0,"giftRedPackets":[],
                "funRedPackets":{"actives":[{"redPacketId":"r1"}],"queueLength":2}}""")
            // The push has one active rain, r1, and a queueLength of 2; the countdown reads 2, the
            // number of rains queued behind the running one.
            assertEquals(2, viewModel.rainCountdown.value)

            // r1 is started first, so that the result push has a running rain to end.
            viewModel.onRedPacketRainStarted(rain("r1"))
            push("redPacketRainResultListener", RedPacketRainResultNotify::class.java, """{"redPacketId":"r1","roomId":77,"results":[],"totalDistributed":90,"totalParticipants":3}""")
            // totalDistributed 90 comes straight from the result push for room 77, which matches
            // the owner uid of 77 in the test service.
            assertEquals(90, viewModel.rainSummary.value?.totalDistributed)
            // The ended rain is off the queue: the next snapshot (another rain dropped) no longer holds it.
            viewModel.showMessage("r9")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<String>(), viewModel.redPacketRainList.value?.map { it.redPacketId })
        } finally {
            // The view model is removed from the shared manager and the joined room and room
            // service are put back, even when an assertion fails.
            redPacketManager.removeListener(viewModel)
            session.setJoinedRoomInfo(null)
            RoomModule.testService = roomInert
        }
    }
}
