/*
 * Callable that passes a newcomer's first-gift notification to a GiftView as a banner.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.NewerSendFirstGiftNotify
import gift.listener.GiftView

private class HandleNewerSendGiftLambda(private val notify: NewerSendFirstGiftNotify) : Function1<GiftView, Unit> {
    override fun invoke(it: GiftView) {
        it.showGiftBanner(notify)
    }
}
