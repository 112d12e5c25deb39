/*
 * Listener action that passes an up-mic request queue change notice to a MicListener through
 * onMicNotify.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.UpMicRequestQueueChangedNotify
import app.room.listener.MicListener

internal class UpMicRequestQueueChanged(private val data: UpMicRequestQueueChangedNotify) : (MicListener) -> Unit {
    override fun invoke(it: MicListener) {
        it.onMicNotify(data)
    }
}
