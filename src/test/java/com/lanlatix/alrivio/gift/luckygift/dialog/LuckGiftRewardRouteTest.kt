/*
 * Shows the lucky gift reward dialog through JobRoutes, with a LuckyGiftLotteryNotify under
 * EXTRA_NOTIFY. It checks the reward, ratio and description texts.
 */
package com.lanlatix.alrivio.gift.luckygift.dialog

import android.os.Bundle
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.profile.data.UserInfo
import gift.binding.RewardDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckGiftRewardRouteTest {

    @Test
    fun `the lucky gift reward route shows the coins won, the ratio and the gift`() {
        // From the 50 and 5000 in this notify, the test expects "x50" and "5000", and the gift's
        // name "Clover".
        val win = LuckyGiftLotteryNotify(UserInfo.createCacheBean(1L, "Ann"), GiftInfo(id = 4, name = "Clover"), 50, 5000, 0, 1, true)
        val dialog = JobRoutes.show("/gift/lucky_gift_reward", LuckGiftRewardDialog::class.java,
            Bundle().apply { putParcelable(LuckGiftRewardDialog.EXTRA_NOTIFY, win) })
        // The test relies on the dialog's view existing as soon as JobRoutes.show returns.
        val view = RewardDialogBinding.bind(dialog.requireView())
        assertEquals(listOf("5000", "x50", "Clover"), listOf(view.tvGetReward, view.tvRewardTimes, view.tvRewardDesc).map { it.text.toString() })
    }
}
