package com.lanlatix.alrivio.module.uno.data

/** Players in an Uno game; [count] is the config's maxPlayerCount. */
enum class UnoPlayerCount(val count: Int) {
    PLAYER_4(4);

    companion object {
        fun of(count: Int?): UnoPlayerCount? = entries.firstOrNull { it.count == count }
    }
}
