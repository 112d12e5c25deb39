/*
 * Gson-mapped notice that carries a room id and a list of red packets.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

/**
 * The room id arrives under the JSON key roomID, with a capital D.
 */
data class RoomRedPacketQueueNotify(
    @SerializedName("seqId") private val seqId: Long,
    @SerializedName("roomID") val roomId: Long,
    @SerializedName("redPackets") val redPackets: List<RedPacketInfo>
)
