/*
 * Wraps a WPRoomInfo as one room list entry implementing RoomDataMarker.
 */
package com.lanlatix.alrivio.module.room.data

class RoomListItemData(val roomInfo: WPRoomInfo) : RoomDataMarker {

    /**
     * Matches entries by roomId alone, so a room whose other fields changed is still the same
     * item; equals below compares the whole roomInfo instead.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomListItemData && newItem.roomInfo.roomId == roomInfo.roomId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomListItemData) return false

        if (roomInfo != other.roomInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return roomInfo.hashCode()
    }

    override fun toString(): String {
        return "RoomListItemData(roomInfo=$roomInfo)"
    }


}
