/*
 * Describes an error or empty placeholder row by its type and an optional height.
 */
package com.lanlatix.alrivio.room.roomlist

import com.lanlatix.alrivio.module.room.data.RoomDataMarker

data class RoomListErrorEmptyData(
    val emptyType: RoomListErrorEmptyType,
    val height: Int? = null
) : RoomDataMarker {

    /**
     * Identity depends only on emptyType, so an item whose height alone changed still matches the
     * old one.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomListErrorEmptyData && newItem.emptyType == emptyType
    }
}
