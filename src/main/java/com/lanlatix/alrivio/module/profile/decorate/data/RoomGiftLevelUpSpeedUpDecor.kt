/*
 * Speedup decoration pairing optional speedup info with a server timestamp, both with defaults.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class RoomGiftLevelUpSpeedUpDecor(
    val speedupInfo: RoomGiftLevelUpSpeedUp? = null,
    val serverTimeTs: Long = 0L
) : DecorItem(DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        val item = newItem as? RoomGiftLevelUpSpeedUpDecor ?: return false
        // Matches only when both infos are non-null, pass isSameInsets, and have equal timestamps;
        // null info on either side never matches.
        return speedupInfo != null
                && item.speedupInfo != null
                && speedupInfo.isSameInsets(item.speedupInfo)
                && this.serverTimeTs == item.serverTimeTs
    }
}
