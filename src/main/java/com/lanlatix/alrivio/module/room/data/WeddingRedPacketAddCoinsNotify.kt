package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

/**
 * 婚礼红包升级信息，告诉用户 addValue的宝石价值让 红包变成 currLevel的等级
 */
data class WeddingRedPacketAddCoinsNotify(
    @SerializedName("roomid") val roomId: Long,
    @SerializedName("addValue") val addValue: Long,
    @SerializedName("currValue") val currValue: Long,
    @SerializedName("currLevel") val currLevel: Int
)
