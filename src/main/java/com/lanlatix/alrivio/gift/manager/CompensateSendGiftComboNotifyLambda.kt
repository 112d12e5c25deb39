/*
 * Callable that, given a GiftView, rebuilds a SendGiftNotify from a SendGiftNotify2 with a
 * resolved GiftInfo and a combo count, then asks the view to show a gift preview.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import gift.listener.GiftView

internal class CompensateSendGiftComboNotifyLambda(
    private val sendGiftNotify: SendGiftNotify2,
    private val giftInfo: GiftInfo,
    private val combo: Int,
) : Function1<GiftView, Unit> {
    override fun invoke(it: GiftView) {
        val sendGiftNotify2 =
            SendGiftNotify(
                senderUid = sendGiftNotify.senderUid,
                receiverUids = sendGiftNotify.receiverUids.toList(),
                giftInfo = giftInfo,
                count = sendGiftNotify.count,
                timeMillis = System.currentTimeMillis(),
                comboId = sendGiftNotify.comboId,
                displayCount = combo * sendGiftNotify.count,
                fromScene = sendGiftNotify.sendType
            )
        it.showGiftPreview(sendGiftNotify2)
    }
}
