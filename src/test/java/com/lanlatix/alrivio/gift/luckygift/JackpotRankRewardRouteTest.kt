/*
 * Opens the jackpot rank reward dialog by its router path and checks the view it builds from a
 * LuckyGiftJackpotNotify. Then it checks that OK dismisses the dialog. The notify goes in under
 * "extra_notify_data" before show. The main looper is idled so the view exists before it is bound.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.gift.data.GiftJackpotConfigInfo
import com.lanlatix.alrivio.module.gift.data.LuckyGiftJackpotNotify
import com.lanlatix.frame.router.Router
import gift.binding.GiftSendDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JackpotRankRewardRouteTest {

    @Test
    fun `the jackpot rank reward shows the total won and each rank's gift, outside a room without keep sending`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The total is 12345 and there are two rank configs. The test expects "12,345" in the
        // total and two items in the recycler.
        val notify = LuckyGiftJackpotNotify(12345L, null,
            listOf(GiftJackpotConfigInfo("a.png", 500L, 1), GiftJackpotConfigInfo("b.png", 200L, 2)), "Top", "You won")
        // As the home page opens it on the anchor message LUCKY_GIFT_JACKPOT_RANK_NOTIFY.
        val dialog = Router.createFragment("/gift/jackpot_rank_reward_dialog") as BaseDialogFragment
        // Set before show, so the arguments are in place when the dialog builds its view.
        dialog.arguments = Bundle().apply { putParcelable("extra_notify_data", notify) }
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val binding = GiftSendDialogBinding.bind(dialog.requireView())
        assertEquals("12,345", binding.totalCoins.text.toString())
        assertEquals(2, binding.giftsRecycler.adapter?.itemCount)
        assertEquals(View.GONE, binding.keepSendingBtn.visibility)

        // The button's double-tap guard counts from the device's start: half a second on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        binding.okBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissal is checked by the dialog no longer being added to the fragment manager.
        assertTrue(!dialog.isAdded)
    }
}
