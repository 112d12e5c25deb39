package com.lanlatix.alrivio.guessgame

import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.guessgame.activity.GuessCreateActivity
import com.lanlatix.alrivio.guessgame.fragment.GuessGameFragment
import com.lanlatix.frame.router.Router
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
        assertTrue(Router.build(host, "/guess_create").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(GuessCreateActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(GuessCreateActivity::class.java, intent).setup().get()
        assertTrue(page.findViewById<android.view.View>(R.id.match_bg).isShown)

        // GuessGameRoomFragment takes its game page from the "/Game" route.
        assertTrue(Router.getFragment("/Game") is GuessGameFragment)
    }
}
