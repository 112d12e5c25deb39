/*
 * Gson response wrapping the room list read from the JSON key roomInfos.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

data class GetRoomsInfoRes(
    @SerializedName("roomInfos")
    val roomInfoList: List<WPRoomInfo>,
)
