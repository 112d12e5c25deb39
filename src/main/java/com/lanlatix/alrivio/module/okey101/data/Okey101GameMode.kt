package com.lanlatix.alrivio.module.okey101.data

/**
 * mode is the integer code the server and local storage use for each Okey101 mode.
 */
enum class Okey101GameMode(val mode: Int) {
    CLASSIC(1);

    companion object {
        /** The mode with this code, or null when the code is unknown. */
        fun fromValue(mode: Int): Okey101GameMode? = entries.firstOrNull { it.mode == mode }
    }
}
