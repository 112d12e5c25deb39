/*
 * Turns a backpack-item send notify into a common gift effect and queues it on a
 * DynamicGiftEffectLayout. The effect shows notify.previewUrl with the sender as fromUid and the
 * receivers as toUidSet. Its start and end views come from lambdas built over comp. Slot indices
 * and centers are read from the layout through lambdas, only when the effect calls them.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.effect.CommonGiftEffectEntity
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.frame.util.ViewClickUtil
import unitconvert.UnitConverter

/**
 * 回赠背包物品通知的动态特效操作
 */
internal class SendBackItemEffectAction(
    private val notify: SendBackpackItemNotify,
    private val comp: RoomGiftComp
) : Function1<DynamicGiftEffectLayout, Unit> {
    override fun invoke(view: DynamicGiftEffectLayout) {
        val senderUid = notify.senderUid
        // For example, senderUid 42 with comp.selfUid 42 gives MEDIUM_HIGH, and any other sender
        // gives MEDIUM.
        val isSelf = senderUid == comp.selfUid
        val priority = if (isSelf) GiftEffectPriority.MEDIUM_HIGH else GiftEffectPriority.MEDIUM
        // toSet() collapses duplicate receiver uids, so a receiver listed twice becomes one
        // target. The image size is 80 scaled by UnitConverter.
        val commonEffectParams = CommonGiftEffectEntity(
            path = notify.previewUrl,
            giftImgSizePx = UnitConverter.scaleIntToInt(80),
            fromUid = senderUid,
            toUidSet = notify.receiverUids.toSet(),
            startView = SendBackItemViewLambda(comp),
            endViews = SendBackItemViewSetLambda(comp),
            windowLocation = { ViewClickUtil.getSlotIndices(view) },
            windowCenterLocation = { ViewClickUtil.getSlotCenters(view) },
            priority = DynamicGiftEffectLayout.priorityKey(priority.value)
        )
        // No comboFlag is passed here, so the entry takes the EffectEntity default for it.
        val entity = DynamicGiftEffectLayout.EffectEntity(commonEffectParams, 0, 0, true, true, true)
        view.addEntity(entity)
    }
}
