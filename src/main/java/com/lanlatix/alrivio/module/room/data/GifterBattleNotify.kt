/*
 * Gson-mapped battle notify with a sequence id, a room id, a coin amount and a list of user
 * profiles.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class GifterBattleNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("userInfoList")
    val userInfoList: List<UserInfo>,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("coin")
    val coin: Int
) : RewardNotify {
    /**
     * This is outside the constructor, so equals, hashCode and copy ignore it, and it starts null.
     */
    var currentUserInfo: UserInfo? = null
}
