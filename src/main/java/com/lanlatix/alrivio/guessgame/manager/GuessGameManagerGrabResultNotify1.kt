/*
 * Turns a grab-result notice into a listener call: invoke passes the notice's uid to
 * onPlayerKicked.
 */
package com.lanlatix.alrivio.guessgame.manager

import app.guessgame.GuessGameListener
import app.guessgame.result.GuessAnswerGrabNotify

internal class GuessGameManagerGrabResultNotify1(
    private val data: GuessAnswerGrabNotify
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onPlayerKicked(data.uid)
    }
}
