/*
 * Wraps the two requests a room join depends on, the room detail fetch through the controller's
 * room data source and the controller's socket join, returning each Resource unchanged.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.base.Resource
import roomdata.JoinRoomRequest
import com.lanlatix.alrivio.room.data.RoomInfo
import app.room.JoinRoomRes

private suspend fun getRoomInfoAsync(
    controller: WPJoinController,
    req: JoinRoomRequest
): Resource<RoomInfo> {
    return controller.roomContext.getRoomManager().getRoomDataSource()
        .fetchRoomDetail(req.roomId)
}

private suspend fun socketJoinRoomAsync(
    controller: WPJoinController,
    req: JoinRoomRequest
): Resource<JoinRoomRes> {
    return controller.socketJoinRoom(req)
}
