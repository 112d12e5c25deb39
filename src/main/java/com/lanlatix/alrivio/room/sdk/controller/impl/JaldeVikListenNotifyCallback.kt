/*
 * Callback that converts the notify's raw kickReason with MicKickReason.of and reports it through
 * onMicKicked.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.MicKickReason
import com.lanlatix.alrivio.module.room.data.JaldeVikListenNotify
import app.room.listener.MicListener

internal class JaldeVikListenNotifyCallback constructor(private val data: JaldeVikListenNotify) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicKicked(MicKickReason.of(data.kickReason))
    }
}
