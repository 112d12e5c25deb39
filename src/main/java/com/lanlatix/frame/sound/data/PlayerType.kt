package com.lanlatix.frame.sound.data

/** What plays a sound: the sound pool (short effects), the system media player, or the media SDK. */
enum class PlayerType {
    SOUND_POOL,
    SYSTEM_MEDIA,
    MEDIA_SDK,
}
