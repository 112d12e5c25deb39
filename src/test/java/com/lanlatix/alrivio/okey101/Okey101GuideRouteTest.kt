/*
 * Routes to the Okey101 guide and checks that its loading page makes way once the game flags a
 * round and the loading time has passed. The view model is taken from the guide activity, so the
 * update reaches the same instance the guide observes.
 */
package com.lanlatix.alrivio.okey101

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.game.GameStateLoading
import app.game.GameStateWithFlag
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.okey101.data.Okey101GuidePage
import com.lanlatix.alrivio.okey101.fragment.LoadingGuideFragment
import com.lanlatix.alrivio.okey101.viewmodel.Okey101ZalvoVoViewModel
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Okey101GuideRouteTest {
    @Test
    fun `the guide route opens on the loading page, which gives way once the game is flagged and the bar is full`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // start() returns true only if the router resolved the path; the intent it records is
        // picked up from the host's shadow.
        assertTrue(Router.build(host, "/okey101/guide").start())
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(Okey101GuideActivity::class.java.name, intent.component?.className)

        val guide = Robolectric.buildActivity(Okey101GuideActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The guide first shows the loading page under the LOADING tag.
        assertTrue(guide.supportFragmentManager.findFragmentByTag(Okey101GuidePage.LOADING.tag) is LoadingGuideFragment)

        // The game flags its round; once the loading bar has run, the guide itself shows.
        val viewModel = ViewModelProvider(guide)[Okey101ZalvoVoViewModel::class.java]
        // The round is flagged as guide-1 in classic mode, which lets the loading page end.
        viewModel.onPlayersUpdated(GameStateLoading(), GameStateWithFlag(true, "guide-1", Okey101GameMode.CLASSIC))
        // idleFor moves the looper's clock ahead by 2.5 seconds, so the timed loading bar runs to
        // its end without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // A null lookup means the loading page has been removed.
        assertNull(guide.supportFragmentManager.findFragmentByTag(Okey101GuidePage.LOADING.tag))
    }
}
