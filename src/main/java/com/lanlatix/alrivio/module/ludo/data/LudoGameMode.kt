package com.lanlatix.alrivio.module.ludo.data

/**
 * The in-room ludo game's rules; [mode] is the room game info's gameMode, with the values of the
 * first commit's com.lanlatix.alrivio.ludo.data.LudoGameMode (QUICK 0, CLASSIC 1): the same wire field.
 */
enum class LudoGameMode(val mode: Int) {
    Classical(1),
    Quick(0);

    companion object {
        fun fromValue(mode: Int?): LudoGameMode? = entries.firstOrNull { it.mode == mode }
    }
}
