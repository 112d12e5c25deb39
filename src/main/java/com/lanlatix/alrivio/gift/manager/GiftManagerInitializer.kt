package com.lanlatix.alrivio.gift.manager

/**
 * Builds the one GiftManager behind getGiftManager(), listening to the socket's gift notifies.
 */
internal object GiftManagerInitializer : () -> GiftManager {
    override fun invoke() = GiftManager().apply { subscribeNotifies() }
}
