/*
 * Checks that the /ralsatra route, with no extras, starts RalsatraActivity and shows
 * RalsatraCreateFragment in R.id.fcv with a visible start button and a bet panel titled "Choose
 * your bet".
 */
package com.lanlatix.alrivio.ralsatra

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.ralsatra.fragment.RalsatraCreateFragment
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
class RalsatraRouteTest {
    @Test
    fun `the ralsatra route opens the game page on its create page`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The test requires start to report success before it reads the recorded intent.
        assertTrue(Router.build(host, "/ralsatra").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RalsatraActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(RalsatraActivity::class.java, intent).setup().get()
        // Idling the main looper lets the fragment transaction the activity posted complete before
        // the container is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Entered by the user (no extra): the create page is shown in the page container.
        val shown = page.supportFragmentManager.findFragmentById(R.id.fcv)
        assertTrue(shown is RalsatraCreateFragment)
        // isShown is true only when the button and every ancestor are visible and attached.
        assertTrue(shown!!.requireView().findViewById<android.view.View>(R.id.btn_start).isShown)
        // its bet panel's title is a plain label
        assertEquals("Choose your bet", com.lanlatix.alrivio.ralsatra.databinding.FragmentRalsatraCreateBinding.bind(shown.requireView()).vChooseBet.titleText.text.toString())
    }
}
