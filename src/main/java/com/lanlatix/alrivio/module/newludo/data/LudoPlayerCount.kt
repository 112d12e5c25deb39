package com.lanlatix.alrivio.module.newludo.data

/** Players in a ludo game; [count] is the config's maxPlayerCount. */
enum class LudoPlayerCount(val count: Int) {
    PLAYER_2(2),
    PLAYER_4(4);

    companion object {
        fun fromValue(count: Int?): LudoPlayerCount? = entries.firstOrNull { it.count == count }

        fun fromCount(count: Int?): LudoPlayerCount? = fromValue(count)
    }
}
