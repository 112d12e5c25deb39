package com.lanlatix.alrivio.zalvovo.data

/**
 * Where a cocos game runs: its own game room, or over a voice chat room. `type` is the value sent as the
 * channel/room type and passed in arguments (the tree gives no numbers: 1 and 2 were chosen).
 */
enum class CocosRoomType(val type: Int) {
    GAME_ROOM(1),
    CHAT_ROOM(2);

    companion object {
        /** Null for a value no room type has. */
        fun fromType(type: Int): CocosRoomType? = entries.find { it.type == type }
    }
}
