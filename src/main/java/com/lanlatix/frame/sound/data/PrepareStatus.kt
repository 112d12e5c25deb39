package com.lanlatix.frame.sound.data

/** Where a MediaPlayer's preparing of a sound stands. */
enum class PrepareStatus {
    PREPARING,
    PREPARED,
    FAILED,
}
