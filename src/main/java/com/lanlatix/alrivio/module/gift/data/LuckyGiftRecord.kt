package com.lanlatix.alrivio.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * One lucky gift the signed-in user sent that won: the gift's icon, how many times it won, the coins won
 * ([count]) and the reward's total value. JSON names chosen (the server stand-in uses the same).
 */
data class LuckyGiftRecord(
    @SerializedName("giftUrl") val giftUrl: String = "",
    @SerializedName("winTimes") val winTimes: Int = 0,
    @SerializedName("count") val count: Long = 0L,
    @SerializedName("amount") val amount: Long = 0L,
)
