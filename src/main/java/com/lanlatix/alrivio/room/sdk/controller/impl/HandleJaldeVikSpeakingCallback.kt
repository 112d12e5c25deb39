/*
 * Callback that hands the captured ArrayList of speaking states to onMicSeatsChanged for each
 * listener.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.MemberSpeaking
import app.room.listener.MicListener

internal class HandleJaldeVikSpeakingCallback(private val changed: ArrayList<MemberSpeaking>) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicSeatsChanged(changed)
    }
}
