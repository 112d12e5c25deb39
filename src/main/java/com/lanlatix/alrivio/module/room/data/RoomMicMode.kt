package com.lanlatix.alrivio.module.room.data

/**
 * A room's mic mode (what the room is for) or mic layout (how many seats), both sent as the
 * `micMode` of a RoomMicModeInfo: the mode under MicModeKey.MODE, the layout under
 * MicModeKey.LAYOUT. The tree gives no numbers; these were chosen, each distinct, so any lookup
 * finds one entry (the server stand-in uses the same).
 */
enum class RoomMicMode(val modeId: Int) {
    ROOM_MIC_NORMAL(1),
    ROOM_MIC_VIDEO_ROOM(2),
    ROOM_MIC_WEDDING_ROOM(3),
    ROOM_MIC_MIC_GRAB_ROOM(4),
    ROOM_MIC_LUDO_ROOM(5),
    ROOM_MIC_GUESS_GAME(6),
    ROOM_MIC_LUCKY_GAME_ROOM(7),

    ROOM_MIC_8_LAYOUT(8),
    ROOM_MIC_9_LAYOUT(9),
    ROOM_MIC_12_LAYOUT(12),
    ROOM_MIC_15_LAYOUT(15),
    ROOM_MIC_20_LAYOUT(20),
    ROOM_MIC_WEDDING_LAYOUT(30);

    companion object {
        /** Null for a code no mode or layout has. */
        fun fromValue(modeId: Int?): RoomMicMode? = entries.find { it.modeId == modeId }
        fun fromMicMode(modeId: Int?): RoomMicMode? = fromValue(modeId)
        fun resolveByMicMode(modeId: Int?): RoomMicMode? = fromValue(modeId)
        fun findByType(modeId: Int?): RoomMicMode? = fromValue(modeId)
        fun parseMicMode(modeId: Int?): RoomMicMode? = fromValue(modeId)
        fun parseLayoutMode(modeId: Int?): RoomMicMode? = fromValue(modeId)
    }
}
