/*
 * Listener action that forwards a new apply-on-mic status to a MicListener through its
 * onApplyOnMicStatusChanged callback.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import app.room.listener.MicListener

internal class UpdateApplyOnMicStatus(private val status: ApplyOnMicStatus) : (MicListener) -> Unit {
    override fun invoke(it: MicListener) {
        it.onApplyOnMicStatusChanged(status)
    }
}
