/*
 * Holds a list of country strings for a country row in the room list.
 */
package com.lanlatix.alrivio.room.roomlist

import com.lanlatix.alrivio.module.room.data.RoomDataMarker

/**
 * 国家房间列表
 */
data class RoomListCountryData(val countryList: List<String>) : RoomDataMarker {

    /**
     * Only list sizes are compared, so ["A","B"] and ["C","D"] count as the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomListCountryData && newItem.countryList.size == countryList.size
    }

    /**
     * The label is fixed text followed by the list contents.
     */
    override fun toString(): String {
        return "RoomListCountryRoomListData(countryList=$countryList)"
    }

}
