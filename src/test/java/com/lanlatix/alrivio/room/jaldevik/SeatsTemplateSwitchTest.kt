package com.lanlatix.alrivio.room.jaldevik

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.jaldevik.eldevia.EldeViaDefaultSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.eldevia.EldeViaJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.guessgame.GuessSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeatsTemplateSwitchTest {

    /** A room switched from the guess game to the mic grab: the mic grab's seats come up while the guess seats are still up. */
    @Test
    fun theMicGrabSeatsComeUpBesideTheGuessSeats() {
        val room = JoinedChatRoom()
        try {
            val fm = room.activity.supportFragmentManager
            fm.beginTransaction().add(android.R.id.content, GuessSeatsTemplate()).commitNow()
            val grab = EldeViaDefaultSeatsTemplate()
            fm.beginTransaction().add(android.R.id.content, grab).commitNow()
            assertNotNull(grab.view)
        } finally {
            room.leave()
        }
    }

    /**
     * A room switched from the mic grab back to normal: the mic grab's seats hand the mode to the room (which shows
     * the chat room on it) and keep their one template; they no longer lay out a new one, which the held mode sent
     * back again without end.
     */
    @Test
    fun theMicGrabSeatsHandANormalModeToTheRoom() {
        val room = JoinedChatRoom()
        try {
            val seats = EldeViaJaldeVikFragment()
            room.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, seats).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            val grab = seats.childFragmentManager.fragments.single()
            val seatViewModel = ViewModelProvider(room.activity)[RoomSeatViewModel::class.java]
            // As the seat controller tells the seats of the room's new mode.
            seatViewModel.onMicModeChanged(RoomMicMode.ROOM_MIC_NORMAL, RoomMicMode.ROOM_MIC_8_LAYOUT)
            assertEquals(RoomMicMode.ROOM_MIC_NORMAL, seatViewModel.micMode.value)
            shadowOf(Looper.getMainLooper()).idle()
            assertSame(grab, seats.childFragmentManager.fragments.single())
        } finally {
            room.leave()
        }
    }
}
