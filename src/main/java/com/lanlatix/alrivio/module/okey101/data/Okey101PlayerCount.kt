package com.lanlatix.alrivio.module.okey101.data

/** Players in an Okey 101 game; [count] is the config's maxPlayerCount. */
enum class Okey101PlayerCount(val count: Int) {
    PLAYER_4(4);

    companion object {
        fun fromValue(count: Int?): Okey101PlayerCount? = entries.firstOrNull { it.count == count }
    }
}
