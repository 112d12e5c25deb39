/*
 * Callable that passes a lucky gift lottery notification to a GiftView to display its result.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import gift.listener.GiftView

private class HandleLuckyGiftRewardLambda(private val notify: LuckyGiftLotteryNotify) : Function1<GiftView, Unit> {
    override fun invoke(it: GiftView) {
        it.showLotteryResult(notify)
    }
}
