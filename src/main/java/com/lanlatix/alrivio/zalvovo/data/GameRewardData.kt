package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The coins a finishing rank wins in a cocos game's table (shown before and after the match). */
@Parcelize
data class GameRewardData(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("reward") val reward: Long = 0L,
) : Parcelable
