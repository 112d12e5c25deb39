/*
 * Gson-mapped config that carries a single integer read from minLevel.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

data class LuckyGameRoomLevelConfig(
    @SerializedName("minLevel") val minLevel: Int,
)
