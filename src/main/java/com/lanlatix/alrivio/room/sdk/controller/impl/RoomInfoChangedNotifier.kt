/*
 * Function object carrying one RoomInfo, handed to each RoomStateListener it is invoked with
 * through onRoomInfoChanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.RoomInfo
import app.room.listener.RoomStateListener

private class RoomInfoChangedNotifier(
    private val roomInfo: RoomInfo
) : (RoomStateListener) -> Unit {
    override fun invoke(listener: RoomStateListener) {
        listener.onRoomInfoChanged(roomInfo)
    }
}
