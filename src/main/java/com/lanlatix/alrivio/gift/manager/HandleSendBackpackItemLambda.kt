/*
 * Callable that passes a backpack item send notification to a GiftView as an event.
 */
package com.lanlatix.alrivio.gift.manager

import app.backpack.SendBackpackItemNotify
import gift.listener.GiftView

private class HandleSendBackpackItemLambda(private val notify: SendBackpackItemNotify) :
    Function1<GiftView, Unit> {
    override fun invoke(it: GiftView) {
        it.showGiftEvent(notify)
    }
}
