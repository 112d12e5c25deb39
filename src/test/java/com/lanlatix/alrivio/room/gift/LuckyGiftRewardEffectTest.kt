package com.lanlatix.alrivio.room.gift

import android.os.Looper
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import androidx.core.view.descendants
import app.room.binding.LuckyGiftRewardBinding
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.reward.luckygift.LuckyGiftRewardEffectView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckyGiftRewardEffectTest {

    @Test
    fun `a lucky gift draw that asks for its reward banner plays it on the room's reward layer`() {
        val room = JoinedChatRoom()
        try {
            // Ann's Rose won 5 times; the notify (as the gift manager hands it to the room's gift view model) asks for the banner.
            val draw = LuckyGiftLotteryNotify(UserInfo(uid = 5L, name = "Ann"), GiftInfo(id = 9L, name = "Rose"),
                lotteryRatio = 5, lotteryCoins = 500, showPlace = 1, showLottery = true)
            (GiftModule.getViewModel(room.activity) as GiftViewModel).showLotteryResult(draw)

            // The banner slides in, holds 4 s and slides out: looked at as it comes (task by task on the main looper).
            val banner = generateSequence(0) { it + 1 }.take(500).map {
                shadowOf(Looper.getMainLooper()).runOneTask()
                (room.page.requireView() as ViewGroup).descendants.filterIsInstance<LuckyGiftRewardEffectView>().firstOrNull()
            }.filterNotNull().first()
            assertEquals("Congratulations! Ann won 5 times the reward with Rose",
                LuckyGiftRewardBinding.bind(banner.getChildAt(0)).rewardTv.text.toString())
        } finally {
            room.leave()
        }
    }
}
