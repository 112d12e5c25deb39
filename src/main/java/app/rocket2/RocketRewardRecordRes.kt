/*
 * Gson response holding RocketRewardRecord entries and an Int current value.
 */
package app.rocket2

import com.google.gson.annotations.SerializedName
import rocket.RocketRewardRecord

data class RocketRewardRecordRes(
    @SerializedName("records")
    val records: List<RocketRewardRecord>,
    @SerializedName("current")
    val current: Int
)
