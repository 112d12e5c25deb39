/*
 * Starts the lucky gift record page by its router path with tab 1. It checks that the page opens
 * with two pages and shows the second. Router.build only records the start, so the activity is
 * built from the intent that nextStartedActivity returns.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.view.ViewGroup
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import gift.binding.ActivityLuckyGiftRecordBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LuckyGiftRecordRouteTest {

    @Test
    fun `the lucky gift records open on the asked tab of sending and ranking`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // As the gift panel's lucky gift header opens it, here on the ranking tab.
        Router.build(app, "/gift/lucky_gift_record").withInt("extra_default_tab", 1).start()
        val controller = Robolectric.buildActivity(LuckyGiftRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Binds to the content view's first child, which is the layout the activity set.
        val binding = ActivityLuckyGiftRecordBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(2, binding.viewPager.adapter?.itemCount)
        assertEquals(1, binding.viewPager.currentItem)
        // Takes the activity through pause, stop and destroy so it ends with the test.
        controller.pause().stop().destroy()
    }
}
