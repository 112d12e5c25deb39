package com.lanlatix.alrivio.module.game.data

/**
 * The roulette round as the dialog reads it from the player list: no players ([Prepare]), one
 * player waiting for a second ([Created]), the join countdown before the first spin
 * ([StartCountDown]), and the spins and weed-outs ([Playing]).
 */
enum class RouletteGameStatus {
    Prepare,
    Created,
    StartCountDown,
    Playing
}
