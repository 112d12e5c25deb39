package com.lanlatix.alrivio.module.uno.data

/** Uno rules; [mode] is the game config's gameMode (as RalsatraGameMode). */
enum class UnoGameMode(val mode: Int) {
    CLASSIC(0);

    companion object {
        fun of(mode: Int?): UnoGameMode? = entries.firstOrNull { it.mode == mode }
        fun fromGameMode(mode: Int?): UnoGameMode? = of(mode)
    }
}
