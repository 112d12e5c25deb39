package com.lanlatix.alrivio.module.okey101.data

/**
 * type is the number the server and local storage use for each Okey101 game type.
 */
enum class Okey101GameType(val type: Int) {
    MATCH(1);

    companion object {
        /** The game type with this number, or null when the type is not supported. */
        fun fromGameType(type: Int): Okey101GameType? = entries.firstOrNull { it.type == type }

        fun fromType(type: Int): Okey101GameType? = fromGameType(type)
    }
}
