/*
 * Gson model of rocket state: the current level and value, a visibility flag, per-level coin
 * entries and per-level reward entries.
 */
package app.rocket2

import com.google.gson.annotations.SerializedName

data class RocketInfo(
    @SerializedName("currLevel")
    val currLevel: Int,
    @SerializedName("currValue")
    val currValue: Long,
    @SerializedName("isShow")
    val isShow: Boolean,
    @SerializedName("levelInfo")
    val levelInfo: List<RocketLevelInfo>,
    @SerializedName("rewardInfo")
    val rewardInfo: List<RocketRewardInfo>
)
