package com.lanlatix.alrivio.module.room.data

/**
 * What an invite reward (InviteRewardNotify.rewardType) was paid for: inviting a user, or recommending
 * a guild. Wire values CHOSEN.
 */
enum class InviteNotifyType(val value: Int) {
    InviteUser(1),
    RecommendGuild(2);

    companion object {
        fun fromValue(value: Int): InviteNotifyType? = entries.firstOrNull { it.value == value }
    }
}
