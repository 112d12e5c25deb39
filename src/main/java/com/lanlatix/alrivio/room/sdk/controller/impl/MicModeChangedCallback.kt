/*
 * Callback that passes the captured mode and layout, in that order, to onMicModeChanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.RoomMicMode
import app.room.listener.MicListener

internal class MicModeChangedCallback(
    private val mode: RoomMicMode,
    private val layout: RoomMicMode
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicModeChanged(mode, layout)
    }
}
