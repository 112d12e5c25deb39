/*
 * First dispatch of every onNewGamingState call: invoke passes the new stage to onStageChanged
 * before the countdowns are adjusted.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import app.guessgame.GuessGameListener

internal class GuessGameManagerOnNewGamingState1(
    private val newGameStage: GuessGameStage
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onStageChanged(newGameStage)
    }
}
