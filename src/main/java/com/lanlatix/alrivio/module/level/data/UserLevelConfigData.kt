package com.lanlatix.alrivio.module.level.data

import com.google.gson.annotations.SerializedName

/**
 * One level's entry of a user level reward type (config/getUserLevelConfigInfoV2 answers a map of
 * reward type -> entries): the level that unlocks it, whether the signed-in user has it already,
 * and what it gives. CHOSEN: the wire names (level, received, rewardList); each reward is a
 * [UserLevelConfigRewardData], as the birthday bag and level-up pushes send them.
 */
data class UserLevelConfigData(
    @SerializedName("level")
    val level: Int,
    @SerializedName("received")
    val received: Boolean,
    @SerializedName("rewardList")
    val rewardList: List<UserLevelConfigRewardData>?
)
