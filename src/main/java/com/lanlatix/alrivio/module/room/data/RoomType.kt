/*
 * Converts integer codes and RoomMicMode values into room types, falling back to a caller default
 * or to null when nothing matches.
 */
package com.lanlatix.alrivio.module.room.data

enum class RoomType(val type: Int) {
    CHAT(0),
    LUDO(1),
    MIC_GRAB(2),
    GUESS(3);
    companion object {
        @JvmStatic
        fun getRoomTypeBy(i: Int, default: RoomType): RoomType {
            // Scans the entries for the first whose type equals i; for example, 2 gives MIC_GRAB,
            // while 7 with default CHAT gives CHAT.
            return values().firstOrNull { it.type == i } ?: default
        }
        @JvmStatic
        fun getRoomTypeBy(mode: RoomMicMode, default: RoomType = CHAT): RoomType {
            // Four mic modes collapse into CHAT; any mode not listed here returns the default,
            // which is CHAT unless the caller passes another.
            return when (mode) {
                RoomMicMode.ROOM_MIC_LUDO_ROOM -> LUDO
                RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM -> MIC_GRAB
                RoomMicMode.ROOM_MIC_GUESS_GAME -> GUESS
                RoomMicMode.ROOM_MIC_NORMAL,
                RoomMicMode.ROOM_MIC_VIDEO_ROOM,
                RoomMicMode.ROOM_MIC_WEDDING_ROOM,
                RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> CHAT
                else -> default
            }
        }

        @JvmStatic
        fun map(integer: Int?): RoomType? {
            // Unlike getRoomTypeBy, a null or unknown code yields null rather than a default.
            integer ?:return null
            return values().firstOrNull { it.type == integer }
        }
    }
}
