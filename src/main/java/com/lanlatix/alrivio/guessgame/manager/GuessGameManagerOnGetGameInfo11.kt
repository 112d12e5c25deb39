package com.lanlatix.alrivio.guessgame.manager

import app.guessgame.GuessGameListener

internal class GuessGameManagerOnGetGameInfo11(
    private val manager: GuessGameManager
) : (GuessGameListener) -> Unit {

    /**
     * players is read when each listener is called, not when this callback was built, so every
     * listener sees the manager's current set.
     */
    override fun invoke(listener: GuessGameListener) {
        // No players known yet: report an empty set
        listener.onPlayersChanged(manager.getPlayerUids())
    }
}
