/*
 * Replaces a room's time-limited gifts in the manager's shared timeLimitGifts map with a fresh map
 * keyed by gift id.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData

internal class GiftManagerUpdateTimeLimitGift(private val gifts: List<RoomLimitTimeGiftData>, private val manager: GiftManager, private val roomId: Long) {
    suspend operator fun invoke() {
        // The room's old entries are discarded as a whole and not merged with the new ones.
        manager.timeLimitGifts[roomId] = mutableMapOf<Long, RoomLimitTimeGiftData>().apply {
            // Null entries are skipped, and for a duplicate giftId the later entry wins.
            gifts.filterNotNull().forEach { gift ->
                put(gift.giftId, gift)
            }
        }
    }
}
