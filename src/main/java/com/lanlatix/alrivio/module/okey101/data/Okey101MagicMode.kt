package com.lanlatix.alrivio.module.okey101.data

/** Okey 101's item play; [mode] is the config's magicMode (as RalsatraMagicMode). */
enum class Okey101MagicMode(val mode: Int) {
    CLOSE(0);

    companion object {
        fun fromValue(mode: Int?): Okey101MagicMode? = entries.firstOrNull { it.mode == mode }
    }
}
