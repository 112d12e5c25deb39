package com.lanlatix.alrivio.module.guessgame.data

import com.google.gson.annotations.SerializedName

/**
 * Today's guess-game tickets (gamePlatform/guess/todayEnergy): how many are left, whether today's
 * limit is reached, and the seconds until the next ticket is added (0 when none is coming).
 */
data class GuessGameToadyEnergyRes(
    @SerializedName("energy")
    val energy: Int,
    @SerializedName("todayLimit")
    val todayLimit: Boolean,
    @SerializedName("nextAddCountdownSec")
    val nextAddCountdownSec: Long
)
