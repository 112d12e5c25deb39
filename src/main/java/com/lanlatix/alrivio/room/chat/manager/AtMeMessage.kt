/*
 * The latest message mentioning the user, its read flag and its list index.
 */
package com.lanlatix.alrivio.room.chat.manager

import app.chat.message.ChatMessage

data class AtMeMessage(
    val msg: ChatMessage,
    var read: Boolean,
    var position: Int
)
