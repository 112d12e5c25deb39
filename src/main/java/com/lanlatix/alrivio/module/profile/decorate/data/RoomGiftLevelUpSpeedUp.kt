/*
 * Gson-mapped room gift level-up speedup record: begin and end values, room id and times, all
 * Long.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

data class RoomGiftLevelUpSpeedUp(
    @SerializedName("speedupBegin")
    val speedupBegin: Long,
    @SerializedName("speedupEnd")
    val speedupEnd: Long,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("speedupTimes")
    val speedupTimes: Long
)
