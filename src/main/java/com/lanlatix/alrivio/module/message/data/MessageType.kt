package com.lanlatix.alrivio.module.message.data

/**
 * The type code of a private message's body (MessageBody.type) for what the user sends: the codes
 * MessageBody.getDisplayText and the session screen read (0 text, 3 image, 4 video, 6 shared room).
 */
enum class MessageType(val type: Int) {
    TEXT(0),
    IMAGE(3),
    VIDEO(4),
    SHARE_ROOM(6)
}
