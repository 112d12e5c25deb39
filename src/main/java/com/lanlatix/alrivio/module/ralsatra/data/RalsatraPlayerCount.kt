package com.lanlatix.alrivio.module.ralsatra.data

/**
 * Number of players at a Ralsatra table.
 */
enum class RalsatraPlayerCount(val count: Int) {
    PLAYER_2(2);

    companion object {
        /**
         * Returns null when no entry has this player count.
         */
        fun fromValue(count: Int): RalsatraPlayerCount? {
            return values().firstOrNull { it.count == count }
        }
    }
}
