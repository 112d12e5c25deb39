/*
 * Turns a forced seat-exit notice into a listener call: invoke passes the notice's fromSystem flag
 * to onLoadingChanged.
 */
package com.lanlatix.alrivio.guessgame.manager

import app.guessgame.GuessGameListener
import app.guessgame.result.ForceExitSeatNotify

internal class GuessGameManagerForceExitSeatNotify1(
    private val data: ForceExitSeatNotify
) : (GuessGameListener) -> Unit {

    override fun invoke(listener: GuessGameListener) {
        listener.onLoadingChanged(data.fromSystem)
    }
}
