package com.lanlatix.alrivio.module.game.rocket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A row of the room rocket's contribution rank (rocket/rank); a row with uid 0 is an empty place. */
@Parcelize
data class RocketRankUserInfo(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("coins") val coins: Int = 0,
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String = "",
) : Parcelable
