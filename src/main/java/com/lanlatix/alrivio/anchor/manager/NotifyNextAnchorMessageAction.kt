/*
 * Wraps one AnchorMessage as a function object that passes it to a HandlerListener's handleAction.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage
import app.callback2.HandlerListener

private class NotifyNextAnchorMessageAction(private val message: AnchorMessage) : (HandlerListener) -> Unit {
    override fun invoke(it: HandlerListener) {
        it.handleAction(message)
    }
}
