package com.lanlatix.alrivio.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * A jackpot gift's pool and the seconds left until it draws (gift/getJackpotAmount); the gift panel's
 * jackpot header counts [countdown] down each second. JSON names chosen; the server stand-in uses the same.
 */
data class JackpotAmountInfo(
    @SerializedName("prizePool") val prizePool: Long = 0L,
    @SerializedName("countdown") val countdown: Long = 0L,
)
