package com.lanlatix.alrivio.headline.view

import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import headline.binding.LuckyGiftJackpotHeadlineBinding2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The win headlines put the winner and the coins won into their text. */
@RunWith(RobolectricTestRunner::class)
class WinHeadlinesTest {

    @Test
    fun `a room's lucky gift win headline tells the coins won`() {
        val notify = Gson().fromJson(
            """{"broadcastUri":"SOURCE_LUCKYGIFT_LOTTERY_ROOM","LuckyGiftLotteryNotify":{"userInfo":{"uid":7,"name":"Ann"},
              "giftInfo":{"id":3},"lotteryRatio":5,"lotteryCoins":350,"showPlace":1,"showLottery":true}}""",
            GlobalRoomBroadcastNotify::class.java,
        )
        val headline = LuckyGiftRoomHeadline(JobRoutes.host())
        headline.updateUI(notify)
        assertEquals("Win 350 coins", LuckyGiftJackpotHeadlineBinding2.bind(headline.getChildAt(0)).tvGiftInfo.text.toString())
    }

    @Test
    fun `a UEFA win headline names the winner and the coins won`() {
        val notify = Gson().fromJson(
            """{"broadcastUri":"URI_LUCKY_SPORTS_REWARD_NOTIFY","lotteryRewardNotify":{"seqId":1,"rewardUid":7,"rewardUidName":"Ann",
              "rewardUidImgUrl":"","rewardCoin":1200,"rewardType":0,"luckySportsType":0}}""",
            GlobalRoomBroadcastNotify::class.java,
        )
        val headline = UefaGlobalHeadline(JobRoutes.host())
        headline.updateUI(notify)
        val text = headline.binding.tvContent.text.toString()
        assertEquals(listOf(true, true), listOf(text.contains("Ann"), text.contains("1200")))
    }
}
