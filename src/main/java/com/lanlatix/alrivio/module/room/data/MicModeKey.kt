package com.lanlatix.alrivio.module.room.data

/**
 * Keys of a room's micModeInfo map (RoomMicModeInfoUtils reads the same keys): the mic mode and
 * the seat layout each come as a RoomMicModeInfo.
 */
enum class MicModeKey(val key: String) {
    MODE("mode"),
    LAYOUT("layout"),
}
