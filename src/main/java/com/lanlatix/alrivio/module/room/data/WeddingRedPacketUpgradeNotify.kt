/*
 * Gson model of a wedding red packet upgrade notice for a room, carrying the level, a picture URL,
 * an optional region, a sequence id and a mutable timestamp field.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 婚礼红包升级信息
 */
data class WeddingRedPacketUpgradeNotify(
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("picurl")
    val picUrl: String,
    @SerializedName("region")
    @GsonNullable
    val region: String?,
    /**
     * 序列id
     */
    @SerializedName("seqId")
    val seqId: Long
) {
    var timestamp: Long = 0L
}
