/*
 * Holds one user's row in the gifter battle ranking, read from JSON through the SerializedName
 * keys and Parcelable so it can be passed along.
 */
package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import diff.DiffCallback
import kotlinx.parcelize.Parcelize

/**
 * @param userInfo 用户信息
 * @param rank 排名
 * */
@Parcelize
data class GifterBattleRankUserInfo(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("coin")
    val coin: Long,
    @SerializedName("rank")
    var rank: Int
) : Parcelable, DiffCallback {
    /**
     * Rows match by user uid alone, so a row whose coin or rank changed counts as the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean = when (newItem) {
        is GifterBattleRankUserInfo -> userInfo.uid == newItem.userInfo.uid
        else -> false
    }

}
