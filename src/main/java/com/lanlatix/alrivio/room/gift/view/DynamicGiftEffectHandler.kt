/*
 * Builds a dynamic gift effect from the file at effectSavePath and the gift's newResourceUrl, then
 * queues it on a DynamicGiftEffectLayout. Each invoke adds exactly one entity. Gifts sent by the
 * current user get MEDIUM_HIGH priority and all others get MEDIUM. The entity's comboFlag is the
 * notify's effectKey.
 */
package com.lanlatix.alrivio.room.gift.view

import android.widget.ImageView
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.module.gift.data.GiftDynamicEntity
import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.toDynamicProvider
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectParams

/**
 * All inputs are captured at construction, so invoking the same instance on several layouts queues
 * identical effects on each of them.
 */
internal class DynamicGiftEffectHandler(
    private val notify: SendGiftNotify,
    private val comp: RoomGiftComp,
    private val giftInfo: GiftInfo,
    private val fetchEntity: List<GiftDynamicEntity>?,
    private val effectSavePath: String
) : Function1<DynamicGiftEffectLayout, Unit> {

    override fun invoke(view: DynamicGiftEffectLayout) {
        // Compares the notify's sender with comp.selfUid; for example, sender 42 with selfUid 42
        // picks MEDIUM_HIGH, while sender 7 picks MEDIUM.
        val isSelf = notify.senderUid == comp.selfUid
        // The SVGA decision is made on effectSavePath, not on newResourceUrl. A null fetchEntity
        // leaves dynamic null. The timeout is fixed at 15000L.
        val effectParams = DynamicGiftEffectParams(
            url = effectSavePath,
            resourcePath = giftInfo.newResourceUrl,
            isSvga = effectSavePath.isSvga(),
            scaleType = ImageView.ScaleType.CENTER_CROP,
            dynamic = fetchEntity?.toDynamicProvider(),
            priority = DynamicGiftEffectLayout.priorityKey(if (isSelf) GiftEffectPriority.MEDIUM_HIGH.value else GiftEffectPriority.MEDIUM.value),
            timeout = 15000L,
        )
        // comboFlag ties the queued entry to this notify's effectKey.
        view.addEntity(
            DynamicGiftEffectLayout.EffectEntity(effectParams, 0, 0, true, true, true, comboFlag = notify.effectKey)
        )
    }
}
