package com.lanlatix.frame.sound.systemmedia

/** How the [SystemMediaPlayer]'s MediaPlayers play. */
interface SystemMediaConfig {
    /** The AudioManager stream type (3 = STREAM_MUSIC). */
    fun getStreamType(): Int
}
