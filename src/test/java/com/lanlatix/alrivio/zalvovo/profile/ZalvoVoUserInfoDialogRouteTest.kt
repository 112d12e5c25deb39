/*
 * Opens the player card through the router path the Okey101 game page uses. It checks that the
 * card is a ZalvoVoUserInfoDialog bound to the given uid, and that its close button dismisses it.
 * The ProfileModule and FollowModule services are replaced with freshly created ones while the
 * test runs.
 */
package com.lanlatix.alrivio.zalvovo.profile

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.binding.UserProfileBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZalvoVoUserInfoDialogRouteTest {
    @Test
    fun `the game's player card route opens the card of the uid it is given, and its close button closes it`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Neither the profile nor the follow feature is installed here: the card asks no server.
        val profile = ProfileModule.service
        val follow = FollowModule.service
        ProfileModule.service = ProfileModule.createService()
        FollowModule.service = FollowModule.createService()
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // As the Okey101 game page opens it on an avatar click.
            val card = Router.getFragment("/cocos_member_info", bundleOf("extra_uid" to 2002L)) as BaseDialogFragment
            card.show(activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2002L, (card as ZalvoVoUserInfoDialog).uid)

            UserProfileBinding.bind(card.requireView()).closeButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(card.isAdded)
        } finally {
            ProfileModule.service = profile
            FollowModule.service = follow
        }
    }
}
