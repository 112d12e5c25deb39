package com.lanlatix.alrivio.module.ralsatra.data

/**
 * Ralsatra (carrom) game types; type is the number the server sends in GameConfigInfo.gameType.
 */
enum class RalsatraGameType(val type: Int) {
    MATCH(1);

    companion object {
        /**
         * Returns null when no entry has this type number.
         */
        fun fromType(type: Int): RalsatraGameType? {
            return values().firstOrNull { it.type == type }
        }

        fun fromValue(type: Int): RalsatraGameType? = fromType(type)
    }
}
