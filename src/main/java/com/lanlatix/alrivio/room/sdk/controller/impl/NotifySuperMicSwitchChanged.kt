/*
 * Listener action that passes the open and isDexuleMic flags to a MicListener through
 * onMicLockStateChanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.room.listener.MicListener

internal class NotifySuperMicSwitchChanged(private val open: Boolean, private val isDexuleMic: Boolean) : (MicListener) -> Unit {
    override fun invoke(it: MicListener) {
        it.onMicLockStateChanged(open, isDexuleMic)
    }
}
