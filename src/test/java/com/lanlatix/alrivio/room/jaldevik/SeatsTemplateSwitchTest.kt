package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.jaldevik.eldevia.EldeViaDefaultSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.guessgame.GuessSeatsTemplate
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
