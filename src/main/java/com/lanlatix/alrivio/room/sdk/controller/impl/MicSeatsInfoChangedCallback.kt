/*
 * Callback that delivers the captured map of seat info, keyed by Int, to onMicSeatsInfoChanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import app.room.listener.MicListener

internal class MicSeatsInfoChangedCallback(private val copyMicSeats: Map<Int, JaldeVikInfo>) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicSeatsInfoChanged(copyMicSeats)
    }
}
