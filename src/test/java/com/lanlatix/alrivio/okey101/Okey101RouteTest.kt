/*
 * Starts the Okey101 route and checks that it gets through its enter-game interceptor, lands on
 * Okey101Activity and shows the create page in the resumed state.
 */
package com.lanlatix.alrivio.okey101

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.okey101.data.Okey101ConfigPage
import com.lanlatix.alrivio.okey101.fragment.Okey101CreateFragment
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
class Okey101RouteTest {
    @Test
    fun `the Okey101 route passes its enter-game interceptor and opens the create page`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // true means the route was resolved and its interceptor let it pass; the idle below runs
        // any work the interceptor posted.
        assertTrue(Router.build(host, "/okey101").start())
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(Okey101Activity::class.java.name, intent.component?.className)

        val okey = Robolectric.buildActivity(Okey101Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = okey.supportFragmentManager.findFragmentByTag(Okey101ConfigPage.CREATE.tag)
        // The create page must be the fragment under the CREATE tag and must also be resumed, not
        // only added.
        assertTrue(page is Okey101CreateFragment && page.isResumed)
    }
}
