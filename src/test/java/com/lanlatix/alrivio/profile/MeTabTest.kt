/*
 * Checks the Me tab in a Robolectric host activity. It must show the signed-in user's name, and
 * tapping the user ID must open the copy dialog. The new-fans dot must also reach the Me tab dot
 * in the home bar. The first two tests lay a profile service over the module's inert one, so that
 * a self user exists without signing in. They add the tab built by meTabBuilder and put the inert
 * service back in finally. The dot test posts to the fans dot and reads the state of the app dot.
 */
package com.lanlatix.alrivio.profile

import com.lanlatix.alrivio.testService
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.view.UserIdCopyDialog
import com.lanlatix.alrivio.dot.appDot
import com.lanlatix.alrivio.follow.dot.getFansDot
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.alrivio.profile.me.MeFragment
import com.lanlatix.alrivio.ui.tab.meTabBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.binding.ProfileMainBinding
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @Test
    fun `the me tab shows the signed-in user's name`() {
        // Signing in needs the server: the profile module's inert service, answering with a cached
        // self user, stands for the profile service during this test.
        // BaseFragment.onResume logs to Crashlytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val user = UserInfo.createCacheBean(1001L, "Lina")
        // createService gives the module's inert service. It is kept both to delegate to and to
        // restore at the end.
        val inert = ProfileModule.createService()
        // Delegating with "by inert" keeps every other method of the inert service and overrides
        // only the three self-user calls.
        ProfileModule.testService = object : IProfileService by inert {
            // Returns this wrapper, so code that asks the service for its service still gets the
            // overridden self user.
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = user.uid
            override fun getSelfUserInfo(): UserInfo = user
        }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val tab = meTabBuilder()
            assertTrue(tab is MeFragment)
            // commitNow adds the tab synchronously into the activity's content view.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // ProfileMainBinding.bind looks up the tab's existing views and inflates nothing new.
            assertEquals("Lina", ProfileMainBinding.bind(tab.requireView()).nameText.text.toString())
        } finally {
            // Put back even when an assertion fails, so other tests see the inert service.
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `tapping the ID on the me tab opens the copy dialog`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // A shortId is set because the test taps the tab's ID view.
        val user = UserInfo(uid = 1001L, shortId = 77123L, name = "Lina")
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = user.uid
            override fun getSelfUserInfo(): UserInfo = user
        }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val tab = meTabBuilder()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // The click guard counts from the clock's start.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            // The tab's layout sets a theme: its views' context wraps the activity.
            ProfileMainBinding.bind(tab.requireView()).userIdView.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The copy dialog is added to the activity's fragment manager exactly once.
            assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<UserIdCopyDialog>().size)
        } finally {
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `the home bar's me tab shows the new-fans dot`() {
        // appDot gives the dot on the Me tab of the home bar.
        val meTabDot = appDot()
        // An empty observer keeps the dot's state live data active, so its value is kept up to
        // date while the test runs.
        meTabDot.state.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        // What MeFragment posts when the fans count has a red dot.
        getFansDot().post(DotVisibilityEvent(true))
        try {
            // The Me tab dot's state equals the event that was posted to the fans dot.
            assertEquals(DotVisibilityEvent(true), meTabDot.state.value)
        } finally {
            // Clears the fans dot so its red dot does not carry over into other tests.
            getFansDot().clear()
        }
    }
}
