package com.lanlatix.alrivio.zalvovo.data

/**
 * Which engine laid out a view the game reports: NATIVE (the engine inside the app, positions as
 * view centres) or COCOS (the cocos web game, positions as its left/top corner).
 */
enum class GameEngine {
    NATIVE,
    COCOS
}
