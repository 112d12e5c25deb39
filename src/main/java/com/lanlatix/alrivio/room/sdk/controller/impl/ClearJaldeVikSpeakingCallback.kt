/*
 * Callback that, when invoked with a MicListener, passes the captured speaking list to
 * onMicSeatsChanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.MemberSpeaking
import app.room.listener.MicListener

internal class ClearJaldeVikSpeakingCallback(private val changed: List<MemberSpeaking>) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicSeatsChanged(changed)
    }
}
