/*
 * Wraps the list of entrances that RoomListEntranceAdapter renders as a single row item.
 */
package com.lanlatix.alrivio.room.roomlist

import com.lanlatix.alrivio.module.room.data.RoomDataMarker

class RoomListEntranceData(
    val entrances: List<RoomListEntrance>
) : RoomDataMarker {

    /**
     * Two items count as the same when both are RoomListEntranceData with equal list sizes; the
     * entrance values themselves are not compared.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomListEntranceData && newItem.entrances.size == entrances.size
    }
}
