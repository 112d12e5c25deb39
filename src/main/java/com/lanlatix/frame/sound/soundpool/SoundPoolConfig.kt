package com.lanlatix.frame.sound.soundpool

/** How the [SoundPoolPlayer]'s SoundPool is built. */
interface SoundPoolConfig {
    /** How many sounds may play at once. */
    fun getMaxStreams(): Int
}
