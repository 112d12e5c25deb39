/*
 * Stateless listener call dispatching onPanelVisibleChanged(true) on game over, just before
 * onGameOver.
 */
package com.lanlatix.alrivio.guessgame.manager

import app.guessgame.GuessGameListener

internal object GuessGameManagerOnGetGameInfo14 : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onPanelVisibleChanged(true)
    }
}
