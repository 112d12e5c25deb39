/*
 * Callback contract for handling a click on a room mic layout item.
 */
package garnezo

import com.lanlatix.alrivio.module.room.data.RoomMicLayoutItemData

interface RoomMicLayoutClickListener {
    fun onRoomMicLayoutItemClick(item: RoomMicLayoutItemData)
}
