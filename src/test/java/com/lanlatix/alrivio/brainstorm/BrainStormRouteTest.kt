package com.lanlatix.alrivio.brainstorm

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.brainstorm.dialog.BrainStormGameResultDialog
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
class BrainStormRouteTest {
    @Test
    fun `the brain storm route opens its create page and the game finds its result dialog`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/brainstorm/page").start())
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BrainStormActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(BrainStormActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Entered by the user (no extra): the create page with its start button.
        val shown = page.supportFragmentManager.findFragmentById(R.id.fcv)
        assertTrue(shown is BrainStormCreateFragment)
        assertTrue(shown!!.requireView().findViewById<android.view.View>(R.id.btn_start).isShown)

        assertTrue(Router.findFragment("/brainstorm/game_result") is BrainStormGameResultDialog)
    }
}
