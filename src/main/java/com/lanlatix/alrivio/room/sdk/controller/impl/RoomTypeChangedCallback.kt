/*
 * Callback that passes the captured RoomType to each listener's onRoomTypeChanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.RoomType
import app.room.listener.MicListener

internal class RoomTypeChangedCallback(
    private val roomType: RoomType
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onRoomTypeChanged(roomType)
    }
}
