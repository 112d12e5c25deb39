package com.lanlatix.alrivio.module.game.rocket

/** The four stages of the room rocket; [level] is the server's level number. */
enum class RocketLevel(val level: Int) {
    LEVE1(1),
    LEVE2(2),
    LEVE3(3),
    LEVE4(4);

    companion object {
        /** Levels below 1 give the first stage and above 4 the last. */
        fun fromLevel(level: Int): RocketLevel = entries.firstOrNull { it.level == level } ?: if (level > LEVE4.level) LEVE4 else LEVE1

        fun fromValue(level: Int): RocketLevel = fromLevel(level)
    }
}
