/*
 * Holds the remaining chat-match count; two items count as the same only when leftTimes is equal.
 */
package com.lanlatix.alrivio.room.roomlist

import com.lanlatix.alrivio.module.room.data.RoomDataMarker

data class RoomListChatMatchData(var leftTimes: Int) : RoomDataMarker {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomListChatMatchData && newItem.leftTimes == leftTimes
    }

}
