/*
 * Points a RoomGiftComp.GiftTargetProvider at a StaticGiftEffectLayout. Slot indices and centers
 * come from ViewClickUtil on that layout at each call. bindGift and the other members keep the
 * base class behavior.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout

class StaticGiftSlotProvider(
    private val comp: RoomGiftComp,
    private val layout: StaticGiftEffectLayout
) : RoomGiftComp.GiftTargetProvider(comp) {

    override fun getSlotIndices(): IntArray {
        return ViewClickUtil.getSlotIndices(layout)
    }

    override fun getSlotCenters(): IntArray {
        return ViewClickUtil.getSlotCenters(layout)
    }
}
