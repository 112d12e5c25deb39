/*
 * Reports a match notice for another room: invoke calls onPlayerLeft with the notice's roomId.
 */
package com.lanlatix.alrivio.guessgame.manager

import app.guessgame.GuessGameListener
import app.guessgame.result.GuessMatchNotify

internal class GuessGameManagerOnMatch11(
    private val notify: GuessMatchNotify
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onPlayerLeft(notify.roomId)
    }
}
