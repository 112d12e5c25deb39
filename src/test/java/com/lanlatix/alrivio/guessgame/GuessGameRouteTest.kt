/*
 * Covers the guess game's router paths and the ready panel's invite. The first test starts
 * "/guess_create" from a host activity and builds GuessCreateActivity from the recorded intent. It
 * also checks that "/Game" resolves to a GuessGameFragment. The second test joins a room and swaps
 * ProfileModule's service for one that reports user 1001. It then adds the game fragment, taps
 * invite and reads the share sheet's arguments. The service and the room are restored in finally.
 */
package com.lanlatix.alrivio.guessgame

import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.guessgame.activity.GuessCreateActivity
import com.lanlatix.alrivio.guessgame.fragment.GuessGameFragment
import com.lanlatix.frame.router.Router
import android.os.Looper
import app.guess.game.shareImageUrl
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.share.ui.BottomShareDialog
import com.lanlatix.alrivio.testService
import guessgame.binding.GuessGameBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuessGameRouteTest {
    @Test
    fun `the guess game create page opens by its route and the guess room finds its game page`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The test expects start to report success; the intent it fires is read back from the
        // host's shadow.
        assertTrue(Router.build(host, "/guess_create").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(GuessCreateActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(GuessCreateActivity::class.java, intent).setup().get()
        // match_bg being shown confirms the page's layout was inflated and laid out.
        assertTrue(page.findViewById<android.view.View>(R.id.match_bg).isShown)

        // GuessGameRoomFragment takes its game page from the "/Game" route.
        assertTrue(Router.getFragment("/Game") is GuessGameFragment)
    }

    @Test
    fun `the ready panel's invite shares the game's picture with the invite text and the room link`() {
        // The invite link is expected to carry room_id=77 from the room joined here.
        JoinedRoom.join()
        val inert = ProfileModule.createService()
        // Passes every call to the inert service except getService and getSelfUserInfo, so the
        // game page sees user 1001.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserInfo(): UserInfo = UserInfo.createCacheBean(1001L, "Omar")
        }
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val game = GuessGameFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, game).commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            GuessGameBinding.bind(game.requireView()).ready.inviteTv.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // Exactly one BottomShareDialog is expected on the host's fragment manager after the
            // tap.
            val sheet = host.supportFragmentManager.fragments.filterIsInstance<BottomShareDialog>().single()
            val args = sheet.requireArguments()
            assertEquals(shareImageUrl, args.getString("extra_share_image_url"))
            assertEquals("Come and play with me!", args.getString("extra_share_text"))
            assertTrue(args.getString("extra_share_deeplink")!!.contains("room_id=77"))
        } finally {
            // Restores the service and leaves the room even if an assertion fails, so later tests
            // start outside a room.
            ProfileModule.testService = inert
            JoinedRoom.leave()
        }
    }
}
