/*
 * Configures the inherited room list view model to load the FOLLOW list type.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.room.data.RoomListType

class FollowRoomListViewModel : RoomListViewModel() {

    override val roomListType: RoomListType = RoomListType.FOLLOW
}
