/*
 * View callback that passes the captured coin amount to the view's onGiftCountUpdate.
 */
package com.lanlatix.alrivio.gift.manager

import gift.listener.GiftView

internal class GiftManagerNotifySendGiftSuccessLambda(
    private val sendCoin: Long
): (GiftView) -> Unit {
    override fun invoke(it: GiftView) {
        it.onGiftCountUpdate(sendCoin)
    }
}
