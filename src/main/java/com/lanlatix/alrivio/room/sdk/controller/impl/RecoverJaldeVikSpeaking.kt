/*
 * Listener action that delivers a list of changed speaking entries to a MicListener through
 * onMicSeatsChanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.MemberSpeaking as JaldeVikSpeaking
import app.room.listener.MicListener

internal class RecoverJaldeVikSpeaking(private val changed: List<JaldeVikSpeaking>) : (MicListener) -> Unit {
    override fun invoke(it: MicListener) {
        it.onMicSeatsChanged(changed)
    }
}
