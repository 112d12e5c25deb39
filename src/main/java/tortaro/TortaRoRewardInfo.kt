/*
 * Gson model for a reward period: a list of per-progress rewards, which may be null, and start and
 * end times as Long values.
 */
package tortaro

import com.lanlatix.alrivio.module.operation.tortaro.data.ProgressesRewardInfo
import com.google.gson.annotations.SerializedName

data class TortaRoRewardInfo constructor(
    @SerializedName("progressesRewardInfo")
    val progressesRewardInfo: List<ProgressesRewardInfo>?,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("startTime")
    val startTime: Long
)
