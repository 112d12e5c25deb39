/*
 * Gson-mapped payload of a lottery reward notice: the winner's uid, name and images, the coin
 * amount and two type codes, plus a derived display URL.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * seqId and rewardUid are private but, as constructor properties, still count in equals, hashCode,
 * toString and copy.
 */
data class LotteryRewardNotify(
    @SerializedName("seqId") private val seqId: Long,
    @SerializedName("rewardUid") private val rewardUid:Long,
    @SerializedName("rewardUidName") val rewardUidName:String,
    @SerializedName("rewardUidImgUrl") val rewardUidImgUrl:String,
    @SerializedName("rewardUidDynamicUrl") @GsonNullable private val rewardUidDynamicUrl: String?,
    @SerializedName("rewardCoin") val rewardCoin: Int,
    @SerializedName("rewardType") val rewardType:Int,
    @SerializedName("luckySportsType") val luckySportsType: Int
) : RewardNotify {
    /**
     * Uses the dynamic URL only when it is non-null and non-empty; null or "" falls back to
     * rewardUidImgUrl.
     */
    val rewardUidDisplayUrl get() = if (rewardUidDynamicUrl.isNullOrEmpty()) rewardUidImgUrl else rewardUidDynamicUrl
}
