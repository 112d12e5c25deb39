package com.lanlatix.alrivio.module.level.data

/**
 * The changeType of a level change push.
 */
enum class LevelChangeType(val value: Int) {
    UPGRADE(1),
    DOWNGRADE(2),
    MAINTAIN(3);

    companion object {
        /** Null for a value no type has. */
        fun fromValue(value: Int): LevelChangeType? = entries.firstOrNull { it.value == value }
    }
}
