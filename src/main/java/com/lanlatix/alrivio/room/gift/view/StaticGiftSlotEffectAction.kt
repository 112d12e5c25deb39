/*
 * Loads a send-gift notify's static gift image into a StaticGiftEffectLayout at 80 scaled units,
 * passing the sender and receiver uids. Targets come from a StaticGiftSlotProvider. That provider
 * overrides only slot indices and centers and leaves bindGift to RoomGiftComp.GiftTargetProvider.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectParams
import unitconvert.UnitConverter

internal class StaticGiftSlotEffectAction(
    private val notify: SendGiftNotify,
    private val comp: RoomGiftComp
) : Function1<StaticGiftEffectLayout, Unit> {

    override fun invoke(view: StaticGiftEffectLayout) {
        val giftInfo = notify.giftInfo
        val imgSize = UnitConverter.scaleIntToInt(80)

        // The provider is built around this same view, so slot positions are read from the layout
        // the image loads into.
        val giftEffectParams = StaticGiftEffectParams(
            giftInfo = giftInfo,
            imgSize = imgSize,
            senderUid = notify.senderUid,
            recipientUids = notify.receiverUids,
            staticGiftTargetProvider = StaticGiftSlotProvider(comp, view)
        )
        view.loadGiftImage(giftEffectParams)
    }
}
