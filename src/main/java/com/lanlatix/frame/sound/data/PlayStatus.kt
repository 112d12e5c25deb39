package com.lanlatix.frame.sound.data

/** Where a sound's playing stands; RESUME is playing again after a pause. */
enum class PlayStatus {
    PLAY,
    PAUSE,
    RESUME,
    STOP,
}
