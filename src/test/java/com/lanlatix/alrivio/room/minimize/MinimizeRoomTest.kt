/*
 * Drives the tip that the room page shows on the back key. Minimizing finishes the page, and the
 * minimize manager then floats a view over the next resumed activity; a click on that view starts
 * RoomActivity again. Closing leaves the room through the joined session and sends one leaveRoom
 * request over a recording socket. JoinedRoom sets up the joined room 77 and opens its page. Each
 * test's finally block leaves the room, and the first also dismisses the float view, so no room or
 * float state carries into later tests.
 */
package com.lanlatix.alrivio.room.minimize

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.room.SocketLevelRoomReq
import app.room.binding.MinimizeControlBinding as DialogRoomCloseTipBinding
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.minimize.dialog.RoomCloseTipDialog
import com.lanlatix.alrivio.room.minimize.manager.minimizeRoomManager
import com.lanlatix.alrivio.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.MediaService2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class MinimizeRoomTest {

    /**
     * Reads the minimize manager's private floatView field by reflection. It is null while no
     * float view exists.
     */
    private fun floatView(): MinimizedRoomFloatView? =
        minimizeRoomManager.javaClass.getDeclaredField("floatView").apply { isAccessible = true }.get(minimizeRoomManager) as MinimizedRoomFloatView?

    @Test
    fun `back in the room asks to minimize or close, minimizing floats the room and a tap on it returns to the room`() {
        val app = RuntimeEnvironment.getApplication()
        JoinedRoom.join()
        // Robolectric reports overlay permission as granted from here on, so code that checks this
        // permission before showing the floating room sees it as allowed.
        ShadowSettings.setCanDrawOverlays(true)
        try {
            val room = JoinedRoom.open()

            // Only the key-down event is dispatched, and that alone brings up RoomCloseTipDialog.
            // The single() below fails if no tip appears, or if more than one does.
            room.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idle()
            val tip = room.get().supportFragmentManager.fragments.filterIsInstance<RoomCloseTipDialog>().single()
            DialogRoomCloseTipBinding.bind(tip.requireView()).btnMinimize.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Minimizing finishes the room page instead of destroying it right away. It is paused
            // and stopped here but destroyed only at the end, after the float view has been
            // tapped.
            assertTrue(room.get().isFinishing)
            room.pause().stop()

            // Any other page, once resumed, shows the room floating over it.
            Robolectric.buildActivity(FragmentActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val float = floatView()
            assertNotNull(float)
            assertEquals(View.VISIBLE, float!!.visibility)
            float.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the next intent the application has recorded. The tap on
            // the float view must have started RoomActivity.
            assertEquals(RoomActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            room.destroy()
        } finally {
            JoinedRoom.leave()
            minimizeRoomManager.dismissFloatView()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `closing from the tip leaves the room and closes its page`() {
        // The RTC engine is a device (its native code does not load here): leaving its channel goes nowhere.
        val media = object : MediaService2 by App.instance.mediaService {
            // Every other media call is delegated to the app's real media service. Only
            // leaveChannel is replaced, and it succeeds at once.
            override suspend fun leaveChannel(): Resource<Any> = Resource.Success(Any())
        }
        val session = JoinedRoom.join(media = media)
        val sent = mutableListOf<Pair<String, Any?>>()
        // The session's roomSocketService is replaced by a recorder. The recorder appends each
        // request the session sends to sent, as a (method name, request) pair.
        JoinedRoom.serverSocket(session, "roomSocketService", sent)
        try {
            val room = JoinedRoom.open()
            room.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idle()
            val tip = room.get().supportFragmentManager.fragments.filterIsInstance<RoomCloseTipDialog>().single()
            DialogRoomCloseTipBinding.bind(tip.requireView()).btnClose.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val end = System.currentTimeMillis() + 10_000
            // Leaving the room finishes off the main thread, so the loop keeps idling the main
            // looper for up to 10 seconds. It stops once the session has no current room and at
            // least one request has been recorded.
            while ((session.getCurrentRoomId() != null || sent.isEmpty()) && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
            assertEquals(null, session.getCurrentRoomId())
            // Closing must send exactly one request: leaveRoom for room 77, the room JoinedRoom
            // joined.
            assertEquals(listOf<Pair<String, Any?>>("leaveRoom" to SocketLevelRoomReq(77L)), sent)
            assertTrue(room.get().isFinishing)
            room.pause().stop().destroy()
        } finally {
            JoinedRoom.leave()
        }
    }
}
