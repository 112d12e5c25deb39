/*
 * Checks which confirmation message the joined room's page shows when the seat view model emits a
 * mode-switch request. The helper joins the shared test room, opens its page, emits the request on
 * the observable the caller picks, waits for the confirmation dialog fragment and reads its title.
 * The test runs the helper once per target mode and compares each message with the app's string
 * resources.
 */
package com.lanlatix.alrivio.room

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.SwitchRoomModeParams
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The room page's confirmation before the room's mode switches away from a lucky-game room. */
@RunWith(RobolectricTestRunner::class)
class RoomModeSwitchDialogTest {

    /** The message of the confirmation shown once [pick] of the seat view model asks for it. */
    private fun confirmation(pick: (RoomSeatViewModel) -> ObservableDataImpl<SwitchRoomModeParams?>, mode: RoomMicMode): String {
        // The room must be joined before the page opens, because RoomActivity finishes itself when
        // no room is joined and open() checks that it has not.
        JoinedRoom.join()
        try {
            val room = JoinedRoom.open()
            val seats = ViewModelProvider(room.get(), ViewModelFactory())[RoomSeatViewModel::class.java]
            pick(seats).emit(SwitchRoomModeParams(mode, null, 1))
            LocalApi.idleUntil { room.get().supportFragmentManager.findFragmentByTag("SwitchToVideoRoomConfirmDialog") != null }
            // Both modes are looked up under the same fragment tag, so only the message text tells
            // the two confirmations apart.
            val dialog = room.get().supportFragmentManager.findFragmentByTag("SwitchToVideoRoomConfirmDialog") as CommonDialog
            val message = dialog.requireView().findViewById<TextView>(com.lanlatix.alrivio.R.id.tv_title).text.toString()
            room.pause().stop().destroy()
            return message
        } finally {
            // This runs in finally so that a timed-out wait or a failed cast still clears the
            // joined room for later tests.
            JoinedRoom.leave()
        }
    }

    @Test
    fun `switching a lucky-game room to Ludo asks about Ludo, and to video about video`() {
        assertEquals(RuntimeEnvironment.getApplication().getString(com.lanlatix.alrivio.R.string.room_switch_to_ludo_room_confirm),
            confirmation({ it.ludoSwitchDialog }, RoomMicMode.ROOM_MIC_LUDO_ROOM))
        assertEquals(RuntimeEnvironment.getApplication().getString(com.lanlatix.alrivio.R.string.room_switch_to_video_room_confirm),
            confirmation({ it.videoRoomSwitchDialog }, RoomMicMode.ROOM_MIC_VIDEO_ROOM))
    }
}
