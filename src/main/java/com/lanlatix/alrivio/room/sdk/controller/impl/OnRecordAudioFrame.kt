/*
 * Listener action that hands one recorded audio frame's bytes to a MicListener through
 * onAudioData.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.room.listener.MicListener

internal class OnRecordAudioFrame(private val audioData: ByteArray) : (MicListener) -> Unit {
    override fun invoke(it: MicListener) {
        it.onAudioData(audioData)
    }
}
