package com.lanlatix.alrivio.module.newludo.data

/** How a ludo game is made up (as RalsatraGameType): MATCH, matched with strangers. */
enum class LudoGameType(val type: Int) {
    MATCH(1);

    companion object {
        fun fromType(type: Int?): LudoGameType? = entries.firstOrNull { it.type == type }

        fun fromValue(type: Int?): LudoGameType? = fromType(type)
    }
}
