package com.lanlatix.alrivio.module.level.data

import com.google.gson.annotations.SerializedName

/**
 * One reward of a user level (level-up or birthday bag): the resource given, how many, and for
 * how long in seconds (0 when it does not expire). Its name comes in each app language.
 */
data class UserLevelConfigRewardData(
    @SerializedName("rewardResourceId")
    val rewardResourceId: Long,
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String,
    @SerializedName("num")
    val num: Long,
    @SerializedName("rewardNum")
    val rewardNum: Long,
    @SerializedName("rewardDuration")
    val rewardDuration: Long,
    @SerializedName("rewardResourceName")
    val rewardResourceName: Map<String, String>?
) {
    /** The name in [languageCode], empty when the reward has none in that language. */
    fun getResourceName(languageCode: String): String = rewardResourceName?.get(languageCode).orEmpty()
}
