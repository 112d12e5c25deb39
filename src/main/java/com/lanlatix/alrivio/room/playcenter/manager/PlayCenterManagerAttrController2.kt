/*
 * Singleton function object that returns the room service's room info API when invoked.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.room.sdk.service.roomService
import app.room.control.RoomInfoApi
import app.room.listener.OnMicListener

internal object PlayCenterManagerAttrController2 : () -> RoomInfoApi<OnMicListener> {
    override fun invoke(): RoomInfoApi<OnMicListener> {
        // Looked up on each call, never cached.
        return roomService().roomInfoApi
    }
}
