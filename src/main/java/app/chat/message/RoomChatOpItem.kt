/*
 * Pairs a chat operation with its selected flag, compared by value.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.ChatOperate

data class RoomChatOpItem(
    val op: ChatOperate,
    val selected: Boolean
)
