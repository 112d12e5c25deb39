/*
 * Reward message read from JSON by Gson with the rewarded user, their images and a coin amount;
 * rewardUidDisplayUrl picks which image to show.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class TeenPattiRewardNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("rewardUid")
    val rewardUid: Long,
    @SerializedName("rewardUidName")
    val rewardUidName: String,
    @SerializedName("rewardUidImgUrl")
    val rewardUidImgUrl: String,
    @SerializedName("rewardUidDynamicUrl")
    @GsonNullable
    val rewardUidDynamicUrl: String?,
    @SerializedName("rewardCoin")
    val rewardCoin: Int
) : RewardNotify {

    /**
     * Falls back to rewardUidImgUrl when the dynamic URL is null or empty, for example null gives
     * rewardUidImgUrl; isNullOrEmpty's contract lets the else branch return the dynamic URL as a
     * non-null String.
     */
    val rewardUidDisplayUrl: String
        get() = if (rewardUidDynamicUrl.isNullOrEmpty()) {
            rewardUidImgUrl
        } else {
            rewardUidDynamicUrl
        }
}
