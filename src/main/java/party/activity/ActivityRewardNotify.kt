/*
 * Gson-mapped notice naming the user who claimed a reward and the text describing it.
 */
package party.activity

import com.google.gson.annotations.SerializedName

data class ActivityRewardNotify(
        /** 领取奖励的用户id */
        @SerializedName("rewardUid")
        val rewardUid: Long,
        /** 中奖描述 */
        @SerializedName("rewardText")
        val rewardText: String
)
