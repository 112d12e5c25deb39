package com.lanlatix.alrivio.module.ludo.data

/** Whether a seat's player is in the in-room ludo game or has left it (values chosen). */
enum class PlayerStatus(val status: Int) {
    GAME_IN(1),
    GAME_EXIT(2);

    companion object {
        fun fromValue(status: Int?): PlayerStatus? = entries.firstOrNull { it.status == status }
    }
}
