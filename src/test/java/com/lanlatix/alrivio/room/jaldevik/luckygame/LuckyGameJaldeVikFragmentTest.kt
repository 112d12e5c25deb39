/*
 * Robolectric test that attaches LuckyGameJaldeVikFragment with the room SDK installed as the room
 * module does. It takes the LuckyGameRoomSeatsTemplate from the seat container and checks which
 * seats stay visible after a switch to the lucky game mode with a 12 seat layout.
 */
package com.lanlatix.alrivio.room.jaldevik.luckygame

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LuckyGameJaldeVikFragmentTest {

    @Test
    fun `the lucky game room's seat area shows its template, and a 12 seat layout hides the seats past 12`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The room SDK as the room module installs it when it starts (RoomServiceImpl.init).
        RoomSdkService.install(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter()))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val seats = LuckyGameJaldeVikFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, seats).commitNow()
        // Idling runs the fragment's posted work, so the child template is in the container before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if another template is there.
        val template = seats.childFragmentManager.findFragmentById(R.id.fragment_container_seats) as LuckyGameRoomSeatsTemplate

        // Called on the template itself, and the checks follow without idling, so the switch takes
        // effect at once.
        template.switchMicMode(RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM, RoomMicMode.ROOM_MIC_12_LAYOUT)
        // MIC_12 is the last seat kept and MIC_13 the first one hidden, while the owner's seat
        // stays shown under the 12 seat layout.
        assertEquals(View.VISIBLE, template.getSeatView(MicIndex.MIC_12)!!.visibility)
        assertEquals(View.GONE, template.getSeatView(MicIndex.MIC_13)!!.visibility)
        assertEquals(View.VISIBLE, template.getSeatView(MicIndex.OWNER)!!.visibility)
    }
}
