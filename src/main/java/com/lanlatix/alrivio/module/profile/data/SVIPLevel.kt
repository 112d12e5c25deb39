package com.lanlatix.alrivio.module.profile.data

/** A user's SVIP level: `type` is the level number the user's info carries (0 = none). */
enum class SVIPLevel(val type: Int) {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);

    companion object {
        /** null for a number with no level. */
        fun fromType(type: Int?): SVIPLevel? = entries.firstOrNull { it.type == type }
    }
}
