/*
 * Gson response carrying the active red packets alongside a separate queue length number.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

data class FunRedPackets(
    @SerializedName("actives")
    val actives: List<CommonRedPacket>,
    @SerializedName("queueLength")
    val queueLength: Int
)
