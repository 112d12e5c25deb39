package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.JaldeVikInviteNotify
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import app.room.listener.MicListener

internal class JaldeVikInviteNotifyCallback constructor(private val data: JaldeVikInviteNotify) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        // Converts the raw jaldeVik from the notify into a MicIndex before notifying.
        listener.onMicIndexChanged(MicIndex.findByIndex(data.micIndex))
    }
}
