/*
 * Reward notification payload with a sequence ID and a reward reason. The reward type list and the
 * condition parameter map may be null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class LadyPrivilegeRewardNotify(
    @SerializedName("seqId") var seqId: Long,
    @SerializedName("rewardReason") var rewardReason: Long,
    @SerializedName("listRewardTypes")var listRewardTypes: List<Long>?,
    @SerializedName("rewardConditionParams")var rewardConditionParams: Map<String, Long>?,
)
