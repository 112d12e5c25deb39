/*
 * Returns a callback that passes a send-backpack-item notification to a listener's grab-notify
 * method.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.SendBackpackItemNotify
import guessgame.notify.GuessNotifyListener

internal fun handleSendBackpackItemNotifyAction(notify: SendBackpackItemNotify): (GuessNotifyListener) -> Unit = { listener ->
    listener.onGrabNotify(notify)
}
