/*
 * Each test passes a private field name of MeFragment to tapRow and compares the url it gets back
 * with the matching value in WebUrlConfig. tapRow gives the tab a self user through a service laid
 * over the inert one. It clicks the row view held in that field and reads extra_url from the next
 * started activity, then puts the inert service back in finally.
 */
package com.lanlatix.alrivio.profile

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.me.MeFragment
import com.lanlatix.alrivio.ui.tab.meTabBuilder
import app.webconfig.WebUrlConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Me tab's rows that open the server's web pages (VIP, anchor centre, super admin, invitation). */
@RunWith(RobolectricTestRunner::class)
class MeTabWebItemsTest {

    /** Taps the Me tab's row [field] for a signed-in user; returns the url of the web page it opens. */
    private fun tapRow(field: String): String? {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val user = UserInfo.createCacheBean(1001L, "Lina")
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = user.uid
            override fun getSelfUserInfo(): UserInfo = user
        }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The cast fails the test early if meTabBuilder gives some other fragment.
            val tab = meTabBuilder() as MeFragment
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            (MeFragment::class.java.getDeclaredField(field).apply { isAccessible = true }.get(tab) as View).performClick()
            // nextStartedActivity is null when the click started nothing. The next line then
            // throws a NullPointerException instead of returning null.
            val intent = shadowOf(activity).nextStartedActivity
            return intent.getStringExtra("extra_url")
        } finally {
            // Runs even when the tap or the lookup throws, so later tests see the inert service.
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `the vip row opens the vip page`() {
        // The expected url is read from WebUrlConfig at run time, so the test compares against
        // whatever value that config holds.
        assertEquals(WebUrlConfig.vipUrl, tapRow("vipItem"))
    }

    @Test
    fun `the anchor centre row opens the anchor centre page`() {
        assertEquals(WebUrlConfig.anchorCenterUrl, tapRow("anchorCenterItem"))
    }

    @Test
    fun `the super admin row opens the order management page`() {
        assertEquals(WebUrlConfig.superAdminOrderUrl, tapRow("superAdminItem"))
    }

    @Test
    fun `the invitation row opens the invite reward page`() {
        assertEquals(WebUrlConfig.inviteUrl, tapRow("invitationRewardItem"))
    }
}
