/*
 * Checks that opening the cover preview for the signed-in user's own uid shows the change-cover
 * button, and that tapping it for a level-5 user shows a toast naming level 20. The profile
 * service is replaced by a delegating object that answers the self uid and self info with one
 * fixed user. The inert service is put back in finally, so later tests in the same JVM never see
 * the override, even when an assertion fails.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import profile.binding.ProfileCoverPreviewBinding

@RunWith(RobolectricTestRunner::class)
class ProfileCoverPreviewRouteTest {

    @Test
    fun `my cover preview offers a change, which asks for level 20 first`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // Level 5 is below the 20 that the expected toast names, so the tap should end at the
        // level tip.
        val me = UserInfo(uid = 1001L, name = "Me", level = 5)
        val inert = ProfileModule.createService()
        // Kotlin delegation forwards every member that is not overridden to the inert service.
        // getService returns this, so callers that unwrap the service still reach the overrides.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = me.uid
            override fun getSelfUserInfo(): UserInfo? = me
        }
        try {
            // As my profile header opens it.
            Router.build(app, "/userProfileCover").withLong("extra_uid", me.uid).start()
            // The router only records the start on the shadow application. The activity is built
            // from that recorded intent, so it receives extra_uid exactly as the router put it.
            val controller = Robolectric.buildActivity(ProfileCoverPreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            // The layout's root is the first child of the content frame, so the generated binding
            // can be bound to the view that is already inflated.
            val binding = ProfileCoverPreviewBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            assertEquals(View.VISIBLE, binding.tvChangeProfileCover.visibility)

            binding.tvChangeProfileCover.performClick()
            // The toast is read only after the main looper has run the work the click posted.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Edit cover level limit tips 20", ShadowToast.getTextOfLatestToast())
            // The activity is torn down before the service is restored, so no callback runs
            // against the inert service.
            controller.pause().stop().destroy()
        } finally {
            ProfileModule.testService = inert
        }
    }
}
