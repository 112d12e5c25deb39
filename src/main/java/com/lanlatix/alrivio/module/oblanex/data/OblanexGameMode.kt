package com.lanlatix.alrivio.module.oblanex.data

/**
 * The mode number is embedded in stored bet keys; keep it stable.
 */
enum class OblanexGameMode(val mode: Int) {
    CLASSIC(0);

    companion object {
        /**
         * Returns null when no entry has this mode number.
         */
        fun fromValue(mode: Int): OblanexGameMode? {
            return values().firstOrNull { it.mode == mode }
        }

        fun fromMode(mode: Int): OblanexGameMode? = fromValue(mode)
    }
}
