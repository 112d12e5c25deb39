/*
 * One user's bet record: identity and avatar fields, totalAmount and drawAmount, and a nested map
 * from hand index to bet amount to bet count. For example, {0: {100: 3}} would mean three bets of
 * 100 on hand 0.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

data class UserBetInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String,
    @SerializedName("avatarDynamicUrl") val avatarDynamicUrl: String,
    @SerializedName("totalAmount") val totalAmount: Long,
    @SerializedName("drawAmount") val drawAmount: Long,
    @SerializedName("handIndex2Amount2BetNumMap") val handIndex2Amount2BetNumMap: Map<Int, Map<Long, Int>> //玩法投注记录
)
