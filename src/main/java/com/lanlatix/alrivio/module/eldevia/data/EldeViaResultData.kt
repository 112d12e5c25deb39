package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One player's line in a mic grab game's result list (the result dialogs and the rank adapters):
 * rank (0 or less: unranked), the player, the result level (EldeViaResultLevel.level), how many
 * grabs succeeded and the share of songs sung well. JSON names are CHOSEN (the field names).
 */
@Parcelize
data class EldeViaResultData(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("playerId") val playerId: Long = 0L,
    @SerializedName("playerName") val playerName: String? = null,
    @SerializedName("playerAvatarUrl") val playerAvatarUrl: String? = null,
    @SerializedName("level") val level: Int = 0,
    @SerializedName("grabSuccessNum") val grabSuccessNum: Int = 0,
    @SerializedName("singSuccessRatio") val singSuccessRatio: Int = 0,
) : Parcelable
