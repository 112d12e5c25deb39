package com.lanlatix.alrivio.module.guessgame.data

/**
 * Guess game modes; mode is the number sent in the game config.
 */
enum class GuessGameMode(val mode: Int) {
    CLASSIC(0)
}
