package com.lanlatix.alrivio.module.ralsatra.data

/**
 * Ralsatra's magic (番种) setting; mode is the number stored locally and sent in the game config.
 */
enum class RalsatraMagicMode(val mode: Int) {
    CLOSE(0);

    companion object {
        /**
         * Returns null when no entry has this mode number.
         */
        fun fromValue(mode: Int): RalsatraMagicMode? {
            return values().firstOrNull { it.mode == mode }
        }
    }
}
