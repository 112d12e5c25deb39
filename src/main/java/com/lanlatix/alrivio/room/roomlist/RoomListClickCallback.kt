/*
 * Callback for clicks on the party square, call match and rank entries.
 */
package com.lanlatix.alrivio.room.roomlist

interface RoomListClickCallback {

    fun onPartySquareClick()

    fun onCallMatchClick()

    fun onRankClick()
}
