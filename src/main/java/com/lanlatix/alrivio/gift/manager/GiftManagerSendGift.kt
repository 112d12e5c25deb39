/*
 * Suspend task that stores the given gift through the manager's saveUpgradeGift.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftInfo

internal class GiftManagerSendGift(private val manager: GiftManager, private val gift: GiftInfo) {
    suspend operator fun invoke() {
        manager.saveUpgradeGift(gift)
    }
}
