/*
 * Callback that forwards the captured hide list unchanged to each listener's onMicSeatsChanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.MemberSpeaking
import app.room.listener.MicListener

internal class CorrectJaldeVikSpeakingCallback(private val hideList: List<MemberSpeaking>) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicSeatsChanged(hideList)
    }
}
