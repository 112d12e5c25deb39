/*
 * Callback through which a chat match entry reports its clicked data.
 */
package com.lanlatix.alrivio.room.roomlist

interface ChatMatchClickListener {

    fun onChatMatchClick(data: RoomListChatMatchData)
}
