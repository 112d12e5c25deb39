/*
 * Sends the NO_INIT stage change from onGetGameInfo, dispatched only when the stage differs:
 * invoke calls onStageChanged with it.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import app.guessgame.GuessGameListener

internal class GuessGameManagerOnGetGameInfo12(
    private val newGameStage: GuessGameStage
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onStageChanged(newGameStage)
    }
}
