/*
 * Relays a ready countdown notice to listeners: invoke passes the notice's countDownSec to
 * onCountdownChanged.
 */
package com.lanlatix.alrivio.guessgame.manager

import app.guessgame.GuessGameListener
import app.guessgame.result.GuessReadyCountDownNotify

internal class GuessGameManagerReadyCountDownNotify1(
    private val data: GuessReadyCountDownNotify
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onCountdownChanged(data.countDownSec)
    }
}
