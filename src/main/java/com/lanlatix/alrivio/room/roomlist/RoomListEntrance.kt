/*
 * Lists the places a room list can be entered from.
 */
package com.lanlatix.alrivio.room.roomlist

enum class RoomListEntrance {
    RANK, PARTY_SQUARE, // 派对广场
    CALL_MATCH, // 呼麦广场
}
