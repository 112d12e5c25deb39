package com.lanlatix.alrivio.module.oblanex.data

/** How an Oblanex game is made up (as RalsatraGameType): MATCH, matched with strangers. */
enum class OblanexGameType(val type: Int) {
    MATCH(1);

    companion object {
        fun fromType(type: Int?): OblanexGameType? = entries.firstOrNull { it.type == type }
        fun fromValue(type: Int?): OblanexGameType? = fromType(type)
    }
}
