package com.lanlatix.frame.sound.data

/** Which sound keeps playing when sounds compete for a player. */
enum class SoundPriority {
    NORMAL,
    HIGH,
}
