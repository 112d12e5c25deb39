/*
 * Stateless listener call dispatching onPanelVisibleChanged(true) when the stage changes within
 * the same round.
 */
package com.lanlatix.alrivio.guessgame.manager

import app.guessgame.GuessGameListener

internal object GuessGameManagerOnGetGameInfo15 : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onPanelVisibleChanged(true)
    }
}
