/*
 * Returns a callback that forwards an on-mic effect event to a listener's guess-result method.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CpEffectEvent
import guessgame.notify.GuessNotifyListener

internal fun handleIntimacyOnMicNotifyAction(notify: CpEffectEvent): (GuessNotifyListener) -> Unit = { listener ->
    listener.onGuessResult(notify)
}
