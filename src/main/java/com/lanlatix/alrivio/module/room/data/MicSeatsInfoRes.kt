/*
 * Response with a MicSeatsInfo marked @Must and an optional map from Long keys to RoomUserInfo.
 */
package com.lanlatix.alrivio.module.room.data

import app.eldevia.data.MicSeatsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MicSeatsInfoRes(
    @Must
    @SerializedName("micInfo")
    val micSeatsInfo: MicSeatsInfo,
    @GsonNullable
    @SerializedName("micUserInfo")
    val micUserInfo: Map<Long, RoomUserInfo>?
)
