package com.lanlatix.alrivio.module.level.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.lanlatix.alrivio.module.reward.data.ExtraInfo
import com.lanlatix.frame.data.json.getGson

/**
 * One reward of a user level (level-up or birthday bag): the resource given, how many, and for
 * how long in seconds (0 when it does not expire). Its name comes in each app language.
 */
@Parcelize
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
    val rewardResourceName: Map<String, String>?,
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int = 0,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String? = null,
    @SerializedName("extraInfo")
    val extraInfo: String? = null
) : Parcelable {
    /** The name in [languageCode], empty when the reward has none in that language. */
    fun getResourceName(languageCode: String): String = rewardResourceName?.get(languageCode).orEmpty()

    /** The parsed [extraInfo]; null when it is absent or not an ExtraInfo object. */
    fun extraInfoData(): ExtraInfo? = extraInfo?.takeIf { it.isNotEmpty() }?.let {
        runCatching { getGson().fromJson(it, ExtraInfo::class.java) }.getOrNull()
    }
}
