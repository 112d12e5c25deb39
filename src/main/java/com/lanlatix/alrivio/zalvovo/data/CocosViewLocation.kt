package com.lanlatix.alrivio.zalvovo.data

/**
 * Where a player's seat sits on the cocos game's screen (CocosViewData.location), which decides on
 * which side of the avatar a chat or emotion bubble opens. [value] is what the game sends (values
 * chosen; the game bridge stand-in uses the same).
 */
enum class CocosViewLocation(val value: Int) {
    TOP(1),
    TOP_LEFT(2),
    TOP_RIGHT(3),
    LEFT(4),
    CENTER(5),
    RIGHT(6),
    BOTTOM(7),
    BOTTOM_LEFT(8),
    BOTTOM_RIGHT(9);

    companion object {
        /** Null for a missing or unknown location. */
        fun fromValue(value: Int?): CocosViewLocation? = entries.firstOrNull { it.value == value }
    }
}
