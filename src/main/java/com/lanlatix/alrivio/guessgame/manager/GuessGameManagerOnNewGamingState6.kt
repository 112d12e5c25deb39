/*
 * Dispatched for ROUND_SETTLEMENT: invoke calls onGameRoundSettlement with the game info whose
 * countdowns are already clamped.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import app.guessgame.GuessGameListener

internal class GuessGameManagerOnNewGamingState6(
    private val gameInfo: GuessGameInfo
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onGameRoundSettlement(gameInfo)
    }
}
