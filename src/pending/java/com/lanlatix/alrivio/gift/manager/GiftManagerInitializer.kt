package com.lanlatix.alrivio.gift.manager

/**
 * Builds the one GiftManager behind getGiftManager()/giftManager.
 */
internal object GiftManagerInitializer : () -> GiftManager {
    override fun invoke() = GiftManager()
}
