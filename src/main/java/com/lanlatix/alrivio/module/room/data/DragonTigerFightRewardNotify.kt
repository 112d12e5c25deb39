/*
 * Gson-read reward notice for one dragon-tiger round, naming the rewarded user, their avatar and
 * name, the coin amount and the round's seqId.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

data class DragonTigerFightRewardNotify(
    @SerializedName("rewardCoin") val rewardCoin: Int,
    @SerializedName("rewardUid") val rewardUid: Long,
    @SerializedName("rewardUidImgUrl") val rewardUidImgUrl: String,
    @SerializedName("rewardUidName") val rewardUidName: String,
    @SerializedName("seqId") val seqId: Long // 当前局唯一标识
)
