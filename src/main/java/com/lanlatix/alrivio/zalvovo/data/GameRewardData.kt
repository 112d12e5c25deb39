package com.lanlatix.alrivio.zalvovo.data

import com.google.gson.annotations.SerializedName

/** The coins a finishing rank wins in a cocos game's table (shown before and after the match). */
data class GameRewardData(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("reward") val reward: Long = 0L,
)
