/*
 * Reward message read from JSON by Gson, naming the user and the goods with their image URLs,
 * tagged by seqId and typed as a RewardNotify.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

data class SuperGiftRewardNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userAvatarUrl")
    val userAvatarUrl: String,
    @SerializedName("goodsName")
    val goodsName: String,
    @SerializedName("goodsIconUrl")
    val goodsIconUrl: String
) : RewardNotify
