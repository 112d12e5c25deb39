/*
 * End-to-end Robolectric test of the on-mic application queue in a joined room. A JDK HttpServer
 * on a free local port answers paths under /mic/request_queue/, and the mic controller's lazy
 * RoomApi is replaced with a Retrofit one pointed at it. The room is opened, and the bottom bar's
 * apply item opens OnMicApplicationDialog. idleUntil then drains the main looper until the queue
 * loads and until the apply tap turns the status to Applied.
 */
package com.lanlatix.alrivio.room.jaldevik.onmic

import android.os.Looper
import android.view.View
import app.room.api2.RoomApi
import app.room.binding.ApplyListBinding
import com.google.gson.Gson
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.operate.BottomOperateItem
import com.lanlatix.alrivio.room.operate.RoomBottomOperateFragment
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class OnMicApplicationDialogTest {

    /**
     * Loops instead of idling once, because answers come back over a real socket at some later
     * point. It gives up after 10 000 ms of wall-clock time and leaves the assertions after it to
     * fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `in a room taking seats by application, an audience opens the queue from the bottom bar and applies`() {
        // The app's server is not here: a local one answers the seat queue and takes the application.
        val asked = mutableListOf<String>()
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/mic/request_queue/") { exchange ->
            asked += exchange.requestURI.path
            // A path ending in /all gets a one-entry queue holding user 5. Any other path, such as
            // /add, gets a bare code 0 body.
            val body = (if (exchange.requestURI.path.endsWith("/all")) """{"code":0,"data":[{"uid":5,"userInfo":{"uid":5,"name":"Ann"}}]}"""
                else """{"code":0}""").toByteArray()
            // The length sent in the headers is the body's byte count, and it must be sent before
            // the body is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Room 77 of another owner, whose on-mic mode the server set to "invite" (seats by application).
        JoinedRoom.join(ownerUid = 1001L)
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(RoomApi::class.java)
            val seats = wpRoomService().micController
            // roomHttpApi$delegate is the lazy property's backing field. Replacing it with
            // lazyOf(api) sends the controller's queue calls to the local server.
            seats.javaClass.getDeclaredField("roomHttpApi\$delegate").apply { isAccessible = true }.set(seats, lazyOf(api))
            // Written before the room opens, so the bottom bar is built with this on-mic mode
            // setting.
            wpRoomService().roomInfoApi.setRoomSetting(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "0")

            val room = JoinedRoom.open()
            // The bottom bar fragment is found in the opened room by its tag.
            val bar = JoinedRoom.part(room.get(), "tag_room_bottom_bar") as RoomBottomOperateFragment
            bar.getOperateItemById(BottomOperateItem.APPLY_ON_MIC)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = bar.childFragmentManager.fragments.filterIsInstance<OnMicApplicationDialog>().single()
            val binding = ApplyListBinding.bind(dialog.requireView())
            // Waits for the /all fetch to fill the list with its one entry.
            idleUntil { binding.userRv.adapter?.itemCount == 1 }
            assertEquals(1, binding.userRv.adapter!!.itemCount)
            assertEquals(View.VISIBLE, binding.applyBtn.visibility)

            binding.applyBtn.performClick()
            // Waits for the add request's answer to set the status and show the cancel button.
            idleUntil { seats.getApplyOnMicStatus() == ApplyOnMicStatus.Applied && binding.cancelBtn.visibility == View.VISIBLE }
            assertEquals(ApplyOnMicStatus.Applied, seats.getApplyOnMicStatus())
            assertEquals(View.VISIBLE, binding.cancelBtn.visibility)
            // The add path being asked shows that the apply reached the server and didn't just
            // change local state.
            assertEquals(true, asked.contains("/mic/request_queue/add"))
            // Takes the room through pause, stop and destroy before the room is left.
            room.pause().stop().destroy()
        } finally {
            // Leaving and stopping the server sit in finally, so a failed step doesn't leave the
            // room joined or the port bound.
            JoinedRoom.leave()
            server.stop(0)
        }
    }
}
