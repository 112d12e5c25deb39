package com.lanlatix.alrivio.module.gift.effect

import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * One gift for [StaticGiftEffectLayout] to fly: its icon at [imgSize] px pops out of the sender's
 * slot, grows at the target point, then flies to each recipient's slot, where the provider's
 * bindGift is told of its arrival.
 */
data class StaticGiftEffectParams(
    val giftInfo: GiftInfo,
    val imgSize: Int,
    val senderUid: Long,
    val recipientUids: Collection<Long>,
    val staticGiftTargetProvider: GiftEffectSlotProvider,
) {
    // The names the layout reads them by.
    val gift: GiftInfo get() = giftInfo
    val size: Int get() = imgSize
    val provider: GiftEffectSlotProvider get() = staticGiftTargetProvider
    val startIndex: Long get() = senderUid
    val endPathKey: Set<Long> get() = recipientUids.toSet()
}
