/*
 * Configures the inherited room list view model to load the HOT list type, like its sibling view
 * models.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.room.data.RoomListType

class PopularRoomListSecondaryViewModel : RoomListViewModel() {

    override val roomListType: RoomListType = RoomListType.HOT
}
