package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * The gifts whose effect is worth fetching ahead: valid effect gifts whose effect is not saved yet.
 */
internal object PreDownloadGiftsEffectFilter : (GiftInfo) -> Boolean {
    override fun invoke(gift: GiftInfo) = gift.isGiftValid() && gift.isEffectGift() && gift.effectSaveResource == null
}
