package com.lanlatix.alrivio.media

/**
 * @param type 0：未知 1：房间 2：通话 3：游戏
 */
enum class MediaType(val type: Int) {
    /**
     * These values are compared against MediaInfo2.mediaType.
     */
    UNKNOWN(0),
    /**
     * Apart from GAME_ROOM, a value matters only for the same-type check.
     */
    CHAT_ROOM(1),
    CHAT_1V1(2),
    /**
     * While a GAME_ROOM session is active, MediaManager refuses any other new media.
     */
    GAME_ROOM(3)
}
