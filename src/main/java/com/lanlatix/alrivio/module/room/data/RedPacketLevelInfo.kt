package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

/**
 * 升级档位
 */
data class RedPacketLevelInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("coins")
    val coins: Long,
)
