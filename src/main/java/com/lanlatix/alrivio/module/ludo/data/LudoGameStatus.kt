package com.lanlatix.alrivio.module.ludo.data

/** The in-room ludo game's life; [status] is the room game info's gameStatus (values chosen). */
enum class LudoGameStatus(val status: Int) {
    Creating(0),
    Matching(1),
    Start(2),
    End(3);

    companion object {
        fun fromValue(status: Int?): LudoGameStatus? = entries.firstOrNull { it.status == status }
    }
}
