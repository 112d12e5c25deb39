/*
 * Callable that passes a lucky gift big-win notification to a GiftView to display.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.LuckyGiftBigWinNotify
import gift.listener.GiftView

private class HandleLuckyGiftBigWinLambda(private val notify: LuckyGiftBigWinNotify) : Function1<GiftView, Unit> {
    override fun invoke(it: GiftView) {
        it.showBigWin(notify)
    }
}
