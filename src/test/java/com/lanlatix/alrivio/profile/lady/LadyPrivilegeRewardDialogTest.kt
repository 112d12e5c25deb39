/*
 * Feeds a lady-privilege reward push straight to the profile manager's subscriber, taken from a
 * private field by reflection, and checks the dialog that appears on a running BaseActivity. The
 * push carries one avatar-frame reward and a fans reason with the count 30. The dialog's
 * description must contain 30, and its learn-more button must start an activity whose extra_url is
 * the lady page URL.
 */
package com.lanlatix.alrivio.profile.lady

import android.os.Looper
import app.dto.LadyPrivilegeRewardNotify
import app.webconfig.WebUrlConfig
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.profile.data.LadyPrivilegeRewardReason
import com.lanlatix.alrivio.module.profile.data.LadyPrivilegeRewardType
import com.lanlatix.alrivio.profile.manager.getProfileManager
import com.lanlatix.frame.network.UriSubscriber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.binding.RewardDialogBinding

@RunWith(RobolectricTestRunner::class)
class LadyPrivilegeRewardDialogTest {
    @Test
    fun `an avatar frame reward push shows the pop-up with the fans count, and learn more opens the lady page`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The activity is set up before the push arrives, and the dialog is later looked up in
        // this activity's fragment manager.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val manager = getProfileManager()
        // The cast is unchecked because UriSubscriber's type argument is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val subscriber = manager.javaClass.getDeclaredField("ladyPrivilegeNotifyListener")
            .apply { isAccessible = true }.get(manager) as UriSubscriber<LadyPrivilegeRewardNotify>
        // The reward types go in as a list of type values, and the reasons go in as a map from
        // reason type to count.
        subscriber.onReceive(LadyPrivilegeRewardNotify(1L, 1L, listOf(LadyPrivilegeRewardType.AvatarFrame.type),
            mapOf(LadyPrivilegeRewardReason.FANS.type to 30L)))
        // The dialog is shown through posted work, so the looper is idled before looking for it.
        shadowOf(Looper.getMainLooper()).idle()
        // A missing dialog or one of another class fails here with a cast exception.
        val dialog = activity.supportFragmentManager.findFragmentByTag("LadyPrivilegeRewardDialog") as LadyPrivilegeRewardDialog
        val binding = RewardDialogBinding.bind(dialog.requireView())
        assertTrue(binding.rewardDescText.text.contains("30"))
        binding.learnMoreButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent the button started, and the URL is carried in the
        // extra_url string extra.
        assertEquals(WebUrlConfig.ladyUrl, shadowOf(activity).nextStartedActivity.getStringExtra("extra_url"))
    }
}
