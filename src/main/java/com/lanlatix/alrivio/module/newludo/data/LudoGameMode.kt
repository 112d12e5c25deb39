package com.lanlatix.alrivio.module.newludo.data

/** Ludo rules; [mode] is the game config's gameMode (values chosen; the server stand-in uses the same). */
enum class LudoGameMode(val mode: Int) {
    CLASSIC(0),
    QUICK(1),
    SURVIVE(2);

    companion object {
        fun fromValue(mode: Int?): LudoGameMode? = entries.firstOrNull { it.mode == mode }

        fun fromMode(mode: Int?): LudoGameMode? = fromValue(mode)
    }
}
