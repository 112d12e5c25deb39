/*
 * Loads a send-gift notify's static gift image, 80 units scaled by UnitConverter, into a
 * StaticGiftEffectLayout together with the sender and receiver uids. Targets come from a
 * StaticGiftTargetProvider over comp and this same layout. That provider's bindGift forwards to
 * comp.giftViewModel.updateGiftCount.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectParams
import unitconvert.UnitConverter

internal class StaticGiftEffectAction(
    private val notify: SendGiftNotify,
    private val comp: RoomGiftComp
) : Function1<StaticGiftEffectLayout, Unit> {

    override fun invoke(view: StaticGiftEffectLayout) {
        val giftInfo = notify.giftInfo
        val imgSize = UnitConverter.scaleIntToInt(80)

        // The provider wraps the view being loaded, so slot lookups measure this layout and not
        // another one.
        val giftEffectParams = StaticGiftEffectParams(
            giftInfo = giftInfo,
            imgSize = imgSize,
            senderUid = notify.senderUid,
            recipientUids = notify.receiverUids,
            staticGiftTargetProvider = StaticGiftTargetProvider(comp, view)
        )

        view.loadGiftImage(giftEffectParams)
    }
}
