package com.lanlatix.alrivio.module.game.data

/**
 * The PK game a room runs at the moment (GameModule.getGameType()), which decides what else the
 * room may switch to.
 */
enum class GameType {
    MIC_PK,
    TEAM_PK,
    GAME_PK,
    GIFTER_BATTLE,
}
