/*
 * Carries a finished game's over data to listeners: invoke calls onGameOver with it when onGameEnd
 * dispatches it.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import app.guessgame.GuessGameListener

internal class GuessGameManagerOnGameEnd1(
    private val gameOverData: GuessAnswerGameOverData
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onGameOver(gameOverData)
    }
}
