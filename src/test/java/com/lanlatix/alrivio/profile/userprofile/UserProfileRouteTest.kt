/*
 * Checks that the /userProfile route, given another user's uid, starts UserProfileActivity. The
 * test then checks that the activity's uid, its header name and its profile tab's argument all
 * follow that uid. The self id is 1001 and the viewed user is 2002, so the page is someone else's.
 * The user comes only through an overridden getUserInfo. The profile service is restored in
 * finally.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.alrivio.testService
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.userprofile.profile.ProfileFragment
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.binding.UserProfileBinding

@RunWith(RobolectricTestRunner::class)
class UserProfileRouteTest {
    @Test
    fun `the profile route opens the page of the uid it is given`() {
        // BaseFragment.onResume logs to Crashlytics.
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The viewed user is in the profile cache (the page shows it before the server answers).
        val user = UserInfo.createCacheBean(2002L, "Omar")
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
            // takeIf returns null for any other uid, so the header can show "Omar" only if the
            // page looked up 2002.
            override fun getUserInfo(uid: Long): UserInfo? = user.takeIf { it.uid == uid }
        }
        try {
            // As a follow row opens it.
            Router.navigate(app, "/userProfile").putExtra("extra_uid", user.uid).start()
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
            // The main looper is idled so that the cached profile is bound and the tab fragment is
            // added before anything is asserted.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(user.uid, activity.uid)
            val binding = UserProfileBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
            assertEquals("Omar", binding.headerLayout.tvName.text.toString())
            // single() fails both when the profile tab is missing and when it was added more than
            // once.
            val profileTab = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
            // The tab must receive the same uid through its arguments that the activity read from
            // the intent.
            assertEquals(user.uid, profileTab.requireArguments().getLong("extra_uid"))
        } finally {
            ProfileModule.testService = inert
        }
    }
}
