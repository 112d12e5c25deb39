package com.lanlatix.frame.media.data

/** State of the music that the media SDK plays into a room. */
enum class MediaMusicPlayState {
    PLAY,
    PAUSE,
    STOP,
}
