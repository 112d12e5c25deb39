/*
 * Opens the relationship page through the router with key_index 1, as the me tab does from its
 * following count, and checks that the page starts on its following list. The intent the router
 * fired is pulled from the shadow application and fed to Robolectric, so its extras reach the
 * activity.
 */
package com.lanlatix.alrivio.follow

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import databinding.ActivityRelationshipBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RelationshipRouteTest {
    @Test
    fun `the me tab's following entry opens the relationship page on its following list`() {
        // BaseFragment.onResume logs to Crashlytics.
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // As MeFragment opens it from its following count.
        Router.open(app, "/relationship").withInt("key_index", 1).navigate()
        // The router starts the page through the application, so its intent is read back here
        // rather than from an activity.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(RelationshipActivity::class.java, intent).setup().get()
        // Lets the pager and its fragments finish their queued work and reach the resumed state
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = ActivityRelationshipBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // key_index 1 selects pager page 1; only FollowListFragment is expected to be resumed, not
        // the other page's fragment.
        assertEquals(1, binding.viewPager.currentItem)
        assertEquals(listOf(FollowListFragment::class.java), activity.supportFragmentManager.fragments.filter { it.isResumed }.map { it.javaClass })
    }
}
