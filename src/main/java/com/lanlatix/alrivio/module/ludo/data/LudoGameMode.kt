package com.lanlatix.alrivio.module.ludo.data

/** The in-room ludo game's rules; [mode] is the room game info's gameMode (values chosen). */
enum class LudoGameMode(val mode: Int) {
    Classical(0),
    Quick(1);

    companion object {
        fun fromValue(mode: Int?): LudoGameMode? = entries.firstOrNull { it.mode == mode }
    }
}
