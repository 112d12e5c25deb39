/*
 * Each test builds a headline view on the host that JobRoutes.host() returns, feeds it a notify,
 * and reads the result through a view binding. Two notifies are parsed from JSON with Gson and the
 * third is built directly.
 */
package com.lanlatix.alrivio.headline.view

import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.module.room.data.GiftSendNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import headline.binding.LuckyGiftJackpotHeadlineBinding2
import headline.binding.SendGiftHeadlineBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The win headlines put the winner and the coins won into their text; the send-gift headline offers its go button for a room. */
@RunWith(RobolectricTestRunner::class)
class WinHeadlinesTest {

    @Test
    fun `a room's lucky gift win headline tells the coins won`() {
        // lotteryCoins 350 is the number expected in "Win 350 coins". The notify sits under the
        // key "LuckyGiftLotteryNotify", spelled as written.
        val notify = Gson().fromJson(
            """{"broadcastUri":"SOURCE_LUCKYGIFT_LOTTERY_ROOM","LuckyGiftLotteryNotify":{"userInfo":{"uid":7,"name":"Ann"},
              "giftInfo":{"id":3},"lotteryRatio":5,"lotteryCoins":350,"showPlace":1,"showLottery":true}}""",
            GlobalRoomBroadcastNotify::class.java,
        )
        val headline = LuckyGiftRoomHeadline(JobRoutes.host())
        headline.updateUI(notify)
        // The inflated layout is the headline's first child, so binding that child reaches
        // tvGiftInfo.
        assertEquals("Win 350 coins", LuckyGiftJackpotHeadlineBinding2.bind(headline.getChildAt(0)).tvGiftInfo.text.toString())
    }

    @Test
    fun `a UEFA win headline names the winner and the coins won`() {
        // rewardUidName "Ann" and rewardCoin 1200 are the two values the content text must
        // contain.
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

    @Test
    fun `a send-gift headline shown without a room shows its go button again for a gift sent in a room`() {
        // The notifies differ only in the room id, with 0 used for a gift sent without a room.
        fun gift(roomId: Long) = GiftSendNotify(roomId, 7, listOf(8), 1, 1, emptyMap(), null, 0, false, null, null, 0, false, "", "")
        val headline = SendGiftGlobalHeadline(JobRoutes.host())
        FrameLayout(headline.context).addView(headline)
        val go = SendGiftHeadlineBinding.bind(headline.getChildAt(0)).btnGo
        // The same headline is bound twice, so the second bind must set the button back to VISIBLE
        // after the first one hid it.
        headline.bindSendGift(gift(0))
        assertEquals(View.GONE, go.visibility)
        headline.bindSendGift(gift(100001))
        assertEquals(View.VISIBLE, go.visibility)
    }
}
