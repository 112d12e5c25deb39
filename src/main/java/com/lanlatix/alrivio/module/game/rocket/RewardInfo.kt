package com.lanlatix.alrivio.module.game.rocket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A reward of a rocket level: its picture, name (a multi-language text), kind ([type], an AwardType
 * value), count and lasting time in seconds ([duration], 0 for a lasting good), and a description.
 * Parcelable: the reward dialogs take it in their arguments ("extra_reward_info").
 */
@Parcelize
data class RewardInfo(
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: Int = 0,
    @SerializedName("num") val num: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("description") val description: String = "",
) : Parcelable
