package com.lanlatix.alrivio.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * One jackpot ranking reward of the signed-in user (gift/getJackpotLotteryRecord): the gift's icon, the rank
 * reached, the coins won ([count]) and the reward's total value. JSON names chosen (the server stand-in uses
 * the same).
 */
data class JackpotRankingRecord(
    @SerializedName("giftUrl") val giftUrl: String = "",
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("count") val count: Long = 0L,
    @SerializedName("amount") val amount: Long = 0L,
)
