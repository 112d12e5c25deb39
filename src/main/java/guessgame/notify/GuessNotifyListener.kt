/*
 * Callback interface extending BaseView; each of its four hooks has an empty default body, so
 * implementers override only the events they need.
 */
package guessgame.notify

import app.backpack.CpEffectEvent
import app.backpack.SendBackpackItemNotify
import com.lanlatix.frame.frame.BaseView

interface GuessNotifyListener : BaseView {
    fun onRoundTick(gameId: Long, round: Int) {}
    fun onGuessResult(event: CpEffectEvent) {}
    fun onGrabNotify(grabNotify: SendBackpackItemNotify) {}
    fun onReadyCountDown(gameId: Long, round: Int) {}
}
