package com.lanlatix.alrivio.module.ralsatra.data

/**
 * The mode number is embedded in stored bet keys; keep it stable.
 */
enum class RalsatraGameMode(val mode: Int) {
    CLASSIC(0);

    companion object {
        /**
         * Returns null when no entry has this mode number.
         */
        fun fromValue(mode: Int): RalsatraGameMode? {
            return values().firstOrNull { it.mode == mode }
        }

        fun fromMode(mode: Int): RalsatraGameMode? = fromValue(mode)
    }
}
