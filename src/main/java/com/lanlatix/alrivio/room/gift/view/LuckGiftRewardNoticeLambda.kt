/*
 * Function object that shows a big-win notice on a SendGiftNoticeLayout, filled from a lucky-gift
 * lottery result's coins won and win ratio.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout

class LuckGiftRewardNoticeLambda(private val notify: LuckyGiftLotteryNotify) : Function1<SendGiftNoticeLayout, Unit> {
  override fun invoke(it: SendGiftNoticeLayout) {
    it.addBigWinNotice(notify.lotteryCoins, notify.lotteryRatio)
  }
}
