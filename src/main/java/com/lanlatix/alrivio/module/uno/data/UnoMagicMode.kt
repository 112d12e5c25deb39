package com.lanlatix.alrivio.module.uno.data

/** Uno's item play; [mode] is the config's magicMode (as RalsatraMagicMode). */
enum class UnoMagicMode(val mode: Int) {
    CLOSE(0);

    companion object {
        fun of(mode: Int?): UnoMagicMode? = entries.firstOrNull { it.mode == mode }
    }
}
