package com.lanlatix.alrivio.game.rocket

import android.os.Looper
import androidx.core.os.bundleOf
import app.game.binding.RewardDialogBinding
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.game.rocket.dialog.RocketLimitTimeGiftDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketUserRewardDialog
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RocketRewardPopupTest {

    @Test
    fun `a level-4 rocket reward pop-up lists the reward and, once received, leads on to the limited-time gift`() {
        // As RoomRocketComp opens it after a launch: the level, the user's rewards, the top three (second, first, third).
        val top = arrayListOf(RocketRankUserInfo(2, 0, 5L, "", ""), RocketRankUserInfo(1, 0, 7L, "", ""), RocketRankUserInfo(3, 0, 0L, "", ""))
        val reward = JobRoutes.show("/game/rocket/user_reward", RocketUserRewardDialog::class.java, bundleOf(
            "extra_reward_level" to 4,
            "extra_reward_info" to arrayListOf(RewardInfo(name = "Rocket frame", num = 1)),
            "extra_rank_info" to top,
        ))
        val binding = RewardDialogBinding.bind(reward.requireView())
        assertEquals("Rocket reward: 4", binding.descTv.text.toString())
        assertEquals(1, binding.rewardRv.adapter!!.itemCount)
        assertEquals(3, binding.rankRv.adapter!!.itemCount)

        val host = reward.requireActivity().supportFragmentManager
        binding.receiveBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.fragments.filterIsInstance<RocketLimitTimeGiftDialog>().size)
    }
}
