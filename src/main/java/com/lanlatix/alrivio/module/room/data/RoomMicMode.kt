package com.lanlatix.alrivio.module.room.data

/**
 * A room's mic mode (the "mode" entry of the mic mode info: what the room plays) or its seat
 * layout (the "layout" entry). modeId is the micMode value on the wire; the tree does not give the
 * server's numbers, so these are this app's: modes 0..6, layouts by seat count (wedding 100).
 */
enum class RoomMicMode(val modeId: Int, val isLayout: Boolean = false) {
    ROOM_MIC_NORMAL(0),
    ROOM_MIC_VIDEO_ROOM(1),
    ROOM_MIC_LUDO_ROOM(2),
    ROOM_MIC_MIC_GRAB_ROOM(3),
    ROOM_MIC_GUESS_GAME(4),
    ROOM_MIC_WEDDING_ROOM(5),
    ROOM_MIC_LUCKY_GAME_ROOM(6),

    ROOM_MIC_8_LAYOUT(8, true),
    ROOM_MIC_9_LAYOUT(9, true),
    ROOM_MIC_12_LAYOUT(12, true),
    ROOM_MIC_15_LAYOUT(15, true),
    ROOM_MIC_20_LAYOUT(20, true),
    ROOM_MIC_WEDDING_LAYOUT(100, true);

    companion object {
        /** The mode with this micMode value; null for a layout id or an unknown one. */
        @JvmStatic
        fun fromMicMode(modeId: Int?): RoomMicMode? = entries.firstOrNull { !it.isLayout && it.modeId == modeId }

        /** The layout with this micMode value; null for a mode id or an unknown one. */
        @JvmStatic
        fun findByType(layoutId: Int?): RoomMicMode? = entries.firstOrNull { it.isLayout && it.modeId == layoutId }
    }
}
