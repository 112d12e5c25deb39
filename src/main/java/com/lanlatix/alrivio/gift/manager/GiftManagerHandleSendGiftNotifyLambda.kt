/*
 * View callback for dispatch that shows the captured send-gift notify as a preview on the given
 * view.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import gift.listener.GiftView

internal class GiftManagerHandleSendGiftNotifyLambda(private val notify: SendGiftNotify): (GiftView) -> Unit {
    override fun invoke(it: GiftView) {
        it.showGiftPreview(notify)
    }
}
