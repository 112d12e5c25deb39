package com.lanlatix.alrivio.module.profile.data

/**
 * The level of a user's guild (union) label, 1 to 5.
 */
enum class UnionLevel(val level: Int) {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);

    companion object {
        /** A level below 1 is ONE and one above 5 is FIVE. */
        fun fromLevel(level: Int): UnionLevel = entries[level.coerceIn(1, 5) - 1]
    }
}
