package com.lanlatix.alrivio.module.game.data

/** One round while the roulette is playing: bets, the wheel's spin, then the weeded-out player shown. */
enum class RouletteRoundStage {
    Betting,
    RotateResult,
    WeedOutDisplay
}
