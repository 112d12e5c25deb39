package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * JSON keys "kickedUid" and "kickedJaldeVik" are read into uid and micIndex.
 */
data class JaldeVikListenNotify(
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    @Must
    @SerializedName("kickedUid")
    val uid: Long,
    @Must
    @SerializedName("kickedJaldeVik")
    val micIndex: Int,
    @Must
    @SerializedName("kickReason")
    val kickReason: Int,
)
