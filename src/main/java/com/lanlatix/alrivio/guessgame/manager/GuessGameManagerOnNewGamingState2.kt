/*
 * Dispatched for ROUND_START: invoke calls onGameUpdated with the game info whose countdowns are
 * already clamped.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import app.guessgame.GuessGameListener

internal class GuessGameManagerOnNewGamingState2(
    private val gameInfo: GuessGameInfo
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onGameUpdated(gameInfo)
    }
}
