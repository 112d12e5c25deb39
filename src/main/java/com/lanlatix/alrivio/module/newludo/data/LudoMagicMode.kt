package com.lanlatix.alrivio.module.newludo.data

/** Ludo's item play: off, magic items, or power-ups; [mode] is the config's magicMode (values chosen). */
enum class LudoMagicMode(val mode: Int) {
    CLOSE(0),
    MAGIC(1),
    POWER(2);

    companion object {
        fun fromValue(mode: Int?): LudoMagicMode? = entries.firstOrNull { it.mode == mode }

        fun fromMode(mode: Int?): LudoMagicMode? = fromValue(mode)
    }
}
