/*
 * Queues one dynamic gift effect on a DynamicGiftEffectLayout each time it is invoked, loading it
 * as a FILE path from effectSavePath. Priority is MEDIUM_HIGH when the notify's sender is the
 * current user and MEDIUM otherwise. The queued entry's comboFlag is the notify's effectKey.
 */
package com.lanlatix.alrivio.room.gift.view

import android.widget.ImageView
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.alrivio.module.gift.data.GiftDynamicEntity
import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.toDynamicProvider
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectParams

internal class DynamicGiftPathHandler(
    private val notify: SendGiftNotify,
    private val comp: RoomGiftComp,
    private val fetchEntity: List<GiftDynamicEntity>?,
    private val effectSavePath: String
) : Function1<DynamicGiftEffectLayout, Unit> {

    override fun invoke(view: DynamicGiftEffectLayout) {
        // For example, senderUid 42 with comp.selfUid 42 gives MEDIUM_HIGH, while senderUid 7
        // gives MEDIUM.
        val isSelf = notify.senderUid == comp.selfUid
        // sizeTumble follows the notify's own giftInfo.isCustomGift(), so custom gifts and regular
        // gifts reach the effect layout with different sizing flags.
        val sizeTumble = notify.giftInfo.isCustomGift()
        // isSvga is decided from effectSavePath itself, and a null fetchEntity leaves dynamic
        // null. The timeout is fixed at 15000L.
        val effectParams = DynamicGiftEffectParams(
            url = effectSavePath,
            sizeTumble = sizeTumble,
            pathType = PathType.FILE,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            isSvga = effectSavePath.isSvga(),
            dynamic = fetchEntity?.toDynamicProvider(),
            priority = DynamicGiftEffectLayout.priorityKey(if (isSelf) GiftEffectPriority.MEDIUM_HIGH.value else GiftEffectPriority.MEDIUM.value),
            timeout = 15000L,
        )
        // comboFlag ties the queued entry to this notify's effectKey.
        view.addEntity(DynamicGiftEffectLayout.EffectEntity(effectParams, 0, 0, true, true, true, comboFlag = notify.effectKey))
    }
}
