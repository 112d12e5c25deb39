/*
 * Points a RoomGiftComp.GiftTargetProvider at a StaticGiftEffectLayout. Slot indices and centers
 * are measured on that layout through ViewClickUtil at each call. Each bound gift is forwarded
 * with its slot index to comp.giftViewModel to update the count.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout

class StaticGiftTargetProvider(
    private val comp: RoomGiftComp,
    private val layout: StaticGiftEffectLayout
) : RoomGiftComp.GiftTargetProvider(comp) {

    override fun getSlotIndices(): IntArray {
        return ViewClickUtil.getSlotIndices(layout)
    }

    override fun bindGift(index: Int, giftInfo: GiftInfo) {
        // When comp.giftViewModel is null, the count update is skipped without an error.
        comp.giftViewModel?.updateGiftCount(index, giftInfo)
    }

    override fun getSlotCenters(): IntArray {
        return ViewClickUtil.getSlotCenters(layout)
    }
}
