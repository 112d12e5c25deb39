package com.lanlatix.frame.sound.data

/** Where a SoundPool's loading of a sound stands. */
enum class SoundLoadStatus {
    LOADING,
    LOADED,
    FAILED,
}
