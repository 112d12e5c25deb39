/*
 * Describes an invite to a mic position in a room, read from JSON by Gson, with the room, a single
 * invited uid, a list of uids, the inviter and mic-mode data.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "jaldeVik" fills micIndex, and micModeInfo is a nullable map keyed by String.
 */
data class JaldeVikInviteNotify(
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("invitedUid")
    val invitedUid: Long,
    @SerializedName("invitedUids")
    val invitedUids: List<Long>,
    @Must
    @SerializedName("jaldeVik")
    val micIndex: Int,
    @Must
    @SerializedName("notifyType")
    val notifyType: Int,
    @SerializedName("inviter")
    val inviter: Long,
    @SerializedName("upMicRightNow")
    val upMicRightNow: Boolean,
    @SerializedName("roomMicMode")
    val roomMicMode: Int,
    @SerializedName("micModeInfo")
    @GsonNullable
    val micModeInfo: Map<String, RoomMicModeInfo>?
)
