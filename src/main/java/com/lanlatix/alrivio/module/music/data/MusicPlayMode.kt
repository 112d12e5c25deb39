package com.lanlatix.alrivio.module.music.data

/**
 * How the music player moves on when a song ends: through the list in order, in random order,
 * or repeating the current song.
 */
enum class MusicPlayMode {
    ORDER,
    RANDOM,
    CYCLE
}
