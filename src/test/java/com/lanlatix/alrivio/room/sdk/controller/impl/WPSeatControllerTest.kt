/*
 * Feeds the joined room's seat controller server seat snapshots and seat fetches, then reads the
 * seats back. push hands a snapshot to handleMicSeatsInfo and then waits on the controller's own
 * dispatcher so the asserts see the applied state. The fetch tests replace the controller's lazy
 * RoomSocketApi by reflection with a proxy that answers every call with one fixed response. Each
 * test joins with owner 5005 and seated media, and @After leaves the room so no snapshot carries
 * over into the next test.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.os.Looper
import app.eldevia.data.MicSeatsInfo
import app.net.ApiResponse
import app.room.api2.RoomSocketApi
import com.lanlatix.alrivio.module.room.data.MicSeatsInfoRes
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikShowStatus
import com.lanlatix.alrivio.module.room.data.RoomJaldeVikExtendInfo
import com.lanlatix.alrivio.module.room.data.RoomJaldeVikShowInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.frame.base.Resource
import java.lang.reflect.Proxy
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The joined room's seats as the server's seat snapshots (MIC_PUSH, the seat fetch) leave them. */
@RunWith(RobolectricTestRunner::class)
class WPSeatControllerTest {
    /**
     * The owner's uid, used both for the join and as the expected occupant of the OWNER seat.
     */
    private val owner = 5005L

    /**
     * Evaluated on each call rather than stored, so every use goes through wpRoomService() for the
     * current room.
     */
    private fun seats() = wpRoomService().micController

    /** The server's seat snapshot for [room], applied on the seat controller's thread. */
    private fun push(room: Long, info: MicSeatsInfo) {
        seats().handleMicSeatsInfo(room, info)
        // The empty block is dispatched on the same interceptor as the controller's scope, and
        // runBlocking waits for it, so work the snapshot queued there ahead of it has had its
        // turn; the !! fails if that scope has no interceptor.
        runBlocking { withContext((seats() as CoroutineScope).coroutineContext[ContinuationInterceptor]!!) {} }
    }

    @After
    fun leave() = JoinedRoom.leave()

    @Test
    fun `a seat snapshot applies only for the joined room and only when newer than the last one`() {
        JoinedRoom.join(owner, JoinedRoom.seatedMedia())
        fun seated(version: Long, uid: Long) = MicSeatsInfo(micVersion = version, micInfo = mapOf(MicIndex.MIC_1.index to JaldeVikInfo(micUid = uid)))
        // Room 78 is not the joined room (77), so this version-5 snapshot is dropped and 2002
        // stays off the seats.
        push(78L, seated(5, 2002L))
        assertFalse(seats().isOnMic(2002L))
        // The same version 5 for room 77 applies, since nothing has been applied for this room
        // yet.
        push(77L, seated(5, 2002L))
        assertEquals(MicIndex.MIC_1, seats().getMicIndexByUid(2002L))
        // The same version again (a late copy) changes nothing; the next one does.
        push(77L, seated(5, 3003L))
        assertTrue(seats().isOnMic(2002L) && !seats().isOnMic(3003L))
        // Version 6 is newer than 5, so it applies: 3003 takes MIC_1 and 2002, no longer listed,
        // reads MIC_OFF.
        push(77L, seated(6, 3003L))
        assertEquals(MicIndex.MIC_OFF to MicIndex.MIC_1, seats().getMicIndexByUid(2002L) to seats().getMicIndexByUid(3003L))
    }

    @Test
    fun `the owner's seat follows the snapshot's owner flag, and a forbidden seat shows locked with its user kept`() {
        JoinedRoom.join(owner, JoinedRoom.seatedMedia())
        // The extend info keys its per-seat entries by seat number as a string, so "2" addresses
        // MIC_2.
        val forbidden = RoomJaldeVikShowInfo(2002L, JaldeVikShowStatus.MIC_SEAT_FORBIDDEN.status)
        push(77L, MicSeatsInfo(micVersion = 1, roomOwnerInOwnerMic = true,
            micInfo = mapOf(MicIndex.MIC_2.index to JaldeVikInfo(micUid = 2002L)),
            jaldeVikExtendInfo = RoomJaldeVikExtendInfo(RoomJaldeVikShowInfo(owner, 0), mapOf("2" to forbidden))))
        // roomOwnerInOwnerMic true puts the owner's uid on the OWNER seat, taken here from the
        // extend info's owner entry.
        assertEquals(owner, seats().getJaldeVik(MicIndex.OWNER).micUid)
        val seat2 = seats().getJaldeVik(MicIndex.MIC_2)
        assertTrue(seat2.showMicLock)
        // The forbidden seat keeps both its user's uid and its seat index while showing the lock.
        assertEquals(2002L to MicIndex.MIC_2.index, seat2.micUid to seat2.micIndex)
        // No flag: the owner's seat stays as it was; false: it is empty.
        push(77L, MicSeatsInfo(micVersion = 2))
        assertEquals(owner, seats().getJaldeVik(MicIndex.OWNER).micUid)
        // Version 2 carries no extend info, so MIC_2 no longer shows the lock.
        assertFalse(seats().getJaldeVik(MicIndex.MIC_2).showMicLock)
        push(77L, MicSeatsInfo(micVersion = 3, roomOwnerInOwnerMic = false))
        assertTrue(seats().getJaldeVik(MicIndex.OWNER).isSeatEmpty())
    }

    @Test
    fun `seats laid out after the held snapshot get its seats from their fetch of that same snapshot`() {
        JoinedRoom.join(owner, JoinedRoom.seatedMedia())
        // A version-4 snapshot that both the push and the later fetch hand over, so both sources
        // agree.
        val info = MicSeatsInfo(micVersion = 4, roomOwnerInOwnerMic = true, micInfo = mapOf(MicIndex.MIC_2.index to JaldeVikInfo(micUid = 2002L)))
        push(77L, info)
        // The server answers the new seats' fetch (MIC_GET_REQUEST) with the seats it holds, of that same version.
        val answer = ApiResponse<MicSeatsInfoRes>().also { r -> ApiResponse::class.java.getDeclaredField("data").apply { isAccessible = true }.set(r, MicSeatsInfoRes(info, null)) }
        // The proxy ignores which RoomSocketApi method is called and answers every one with the
        // same Success.
        val socket = Proxy.newProxyInstance(RoomSocketApi::class.java.classLoader, arrayOf(RoomSocketApi::class.java)) { _, _, _ -> Resource.Success(answer) }
        // A Kotlin by-lazy property keeps its Lazy in a field named after the property plus
        // $delegate; swapping in lazyOf(socket) makes the controller's next use of roomSocketApi
        // return the proxy.
        seats().javaClass.getDeclaredField("roomSocketApi\$delegate").apply { isAccessible = true }.set(seats(), lazyOf(socket))
        // A seat template made now (its own view model) loads its seats as BaseSeatsTemplate.loadData does.
        val template = RoomSeatViewModel()
        template.getMicSeatsInfo(true)
        // Polls for up to 5 seconds, idling the main looper each pass, until the LiveData has a
        // value; on timeout the assert below sees null and fails.
        val end = System.currentTimeMillis() + 5000
        while (template.micSeatsInfo.value == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        // Expected: the owner on seat OWNER and 2002 on MIC_2, as in the version-4 snapshot.
        assertEquals(owner to 2002L, template.micSeatsInfo.value?.let { it[MicIndex.OWNER.index]?.micUid to it[MicIndex.MIC_2.index]?.micUid })
    }

    @Test
    fun `a seat fetch the server answers with no seats ends in a failure`() {
        JoinedRoom.join(owner, JoinedRoom.seatedMedia())
        // An ApiResponse whose data was never set, so the fetch gets no seats.
        val socket = Proxy.newProxyInstance(RoomSocketApi::class.java.classLoader, arrayOf(RoomSocketApi::class.java)) { _, _, _ -> Resource.Success(ApiResponse<MicSeatsInfoRes>()) }
        seats().javaClass.getDeclaredField("roomSocketApi\$delegate").apply { isAccessible = true }.set(seats(), lazyOf(socket))
        // The settings update goes to the same socket, and with no seats in the answer it must
        // return Failure rather than throw.
        assertTrue(runBlocking { seats().updateMicSettings(true, true) } is Resource.Failure)
    }
}
