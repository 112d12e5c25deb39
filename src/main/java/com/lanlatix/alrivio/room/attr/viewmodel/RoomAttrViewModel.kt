package com.lanlatix.alrivio.room.attr.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * The current room's attributes for the room screens (RoomModule hands it out as the banner view model):
 * the room's details as the room session reports them.
 */
class RoomAttrViewModel : BaseViewModel() {

    /** The current room's details; each change is posted here. */
    val roomInfoData = MutableLiveData<RoomInfo>()

    /** The last details posted, or null before the first. */
    val currentRoomInfo: RoomInfo?
        get() = roomInfoData.value

    fun getRoomInfo(): RoomInfo? = currentRoomInfo
}
