/*
 * Callback contract for handling a click on a room chat operation item.
 */
package garnezo

import app.chat.message.RoomChatOpItem

interface RoomChatOpClickListener {
    fun onRoomChatOpItemClick(item: RoomChatOpItem)
}
