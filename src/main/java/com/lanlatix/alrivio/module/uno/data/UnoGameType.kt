package com.lanlatix.alrivio.module.uno.data

/** How an Uno game is made up (as RalsatraGameType): MATCH, matched with strangers. */
enum class UnoGameType(val type: Int) {
    MATCH(1);

    companion object {
        fun fromType(type: Int?): UnoGameType? = entries.firstOrNull { it.type == type }
        fun fromValue(type: Int?): UnoGameType? = fromType(type)
        fun fromGameType(type: Int?): UnoGameType? = fromType(type)
    }
}
