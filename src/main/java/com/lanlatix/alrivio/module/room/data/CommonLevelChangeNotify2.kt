/*
 * Carries a level change read from JSON by Gson: the level type, the current and next level, label
 * and medal URLs and an optional user.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CommonLevelChangeNotify2(
    @SerializedName("changeType")
    val changeType: Int,
    // 当前等级
    @SerializedName("currentLevel")
    val currentLevel: Int,
    @SerializedName("labelUrl")
    val labelUrl: String,
    // level类型
    @SerializedName("levelType")
    val levelType: Int,
    // 下一个等级
    @SerializedName("nextLevel")
    val nextLevel: Int,
    @SerializedName("objectId")
    val objectId: String,
    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo?,
    @SerializedName("medalUrl") // 勋章url
    val medalUrl: String
) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode, copy and toString ignore
     * it; it starts at 0L.
     */
    var targetUid: Long = 0L
}
