/*
 * Holds a lucky game's play type and sub-configuration, read by Gson from gamePlayType and
 * subConfigType and passable as a Parcelable.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LuckyGameInfo(
    @SerializedName("gamePlayType") @GsonNullable val luckyGameType: Int? = null,
    @SerializedName("subConfigType") @GsonNullable val subConfigType: String? = null,
) : Parcelable {
    /**
     * mockUrl is one mutable value shared across the process and is not parcelled with instances.
     */
    companion object {
        // 用于测试的页面
        var mockUrl: String? = null
    }
}
