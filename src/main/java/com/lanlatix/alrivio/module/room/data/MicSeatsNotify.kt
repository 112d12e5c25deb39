/*
 * Same shape as MicSeatsInfoRes plus a roomId marked @Must, so a receiver can tell which room the
 * MicSeatsInfo and optional RoomUserInfo map belong to.
 */
package com.lanlatix.alrivio.module.room.data

import app.eldevia.data.MicSeatsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MicSeatsNotify(
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    @Must
    @SerializedName("micInfo")
    val micSeatsInfo: MicSeatsInfo,
    @GsonNullable
    @SerializedName("micUserInfo")
    val micUserInfo: Map<Long, RoomUserInfo>?
)
