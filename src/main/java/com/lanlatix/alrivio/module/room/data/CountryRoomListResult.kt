/*
 * Pairs a list of country strings with a list of room entries.
 */
package com.lanlatix.alrivio.module.room.data

data class CountryRoomListResult(
     val countryList: List<String>,
     val roomList: List<RoomDataMarker>
)
