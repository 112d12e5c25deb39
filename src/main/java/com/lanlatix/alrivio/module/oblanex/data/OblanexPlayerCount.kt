package com.lanlatix.alrivio.module.oblanex.data

/**
 * Number of players at an Oblanex table.
 */
enum class OblanexPlayerCount(val count: Int) {
    PLAYER_4(4);

    companion object {
        /**
         * Returns null when no entry has this player count.
         */
        fun fromValue(count: Int): OblanexPlayerCount? {
            return values().firstOrNull { it.count == count }
        }
    }
}
