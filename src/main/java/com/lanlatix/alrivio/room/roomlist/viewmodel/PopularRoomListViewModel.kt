/*
 * Configures the inherited room list view model to load the HOT list type.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.room.data.RoomListType

class PopularRoomListViewModel : RoomListViewModel() {

    override val roomListType: RoomListType = RoomListType.HOT
}
