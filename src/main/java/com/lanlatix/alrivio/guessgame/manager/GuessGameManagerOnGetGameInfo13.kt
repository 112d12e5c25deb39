/*
 * Sends the GAME_OVER stage change from onGetGameInfo: invoke calls onStageChanged before the
 * panel and game-over dispatches.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import app.guessgame.GuessGameListener

internal class GuessGameManagerOnGetGameInfo13(
    private val newGameStage: GuessGameStage
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onStageChanged(newGameStage)
    }
}
