/*
 * Gson-mapped response holding a base timestamp, a display duration in seconds, fun red packets
 * and a list of gift packets.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

data class RoomRedPacketRes(
    @SerializedName("baseTimestamp") private val baseTimestamp: Long,
    @SerializedName("displaySeconds") private val displaySeconds: Int,
    @SerializedName("funRedPackets") val funRedPackets: FunRedPackets,
    @SerializedName("giftRedPackets") val giftRedPackets: List<CommonRedPacket>,
)
