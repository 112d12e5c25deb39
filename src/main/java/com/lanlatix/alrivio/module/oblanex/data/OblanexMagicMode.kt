package com.lanlatix.alrivio.module.oblanex.data

/**
 * Oblanex's magic (番种) setting; mode is the number stored locally and sent in the game config.
 */
enum class OblanexMagicMode(val mode: Int) {
    CLOSE(0);

    companion object {
        /**
         * Returns null when no entry has this mode number.
         */
        fun fromValue(mode: Int): OblanexMagicMode? {
            return values().firstOrNull { it.mode == mode }
        }
    }
}
