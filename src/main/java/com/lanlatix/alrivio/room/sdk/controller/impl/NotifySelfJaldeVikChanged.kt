package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import app.room.listener.MicListener

/**
 * Listener callback that forwards one seat's changed info to onJaldeVikInfoChanged.
 */
internal class NotifySelfJaldeVikChanged(private val jaldeVikInfo: JaldeVikInfo) : (MicListener) -> Unit {
    override fun invoke(it: MicListener) {
        it.onJaldeVikInfoChanged(jaldeVikInfo)
    }
}
