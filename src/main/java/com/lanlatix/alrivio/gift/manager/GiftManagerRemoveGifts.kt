/*
 * Removes each given gift from the manager's cache and persists the result.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftInfo

internal class GiftManagerRemoveGifts(private val giftList: List<GiftInfo>, private val manager: GiftManager) {
    suspend operator fun invoke() {
        var isChanged = false
        giftList.forEach {
            if (manager.removeCacheGift(it)) {
                isChanged = true
            }
        }
        // Saving and notifying happen only if at least one removal reported a change, so an empty
        // list or unknown gifts cause no writes.
        if (isChanged) {
            manager.saveLocalGifts(manager.getGiftsList())
            manager.notifyGiftList(manager.getGiftList())
        }
    }
}
