/*
 * Gson-read flag-raising notice that implements RewardNotify, carrying a dynamic URL, the
 * FlagUserInfo list and a giftType that may be null.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class FlagRaisingNotify(
    @SerializedName("dynamicUrl")
    val dynamicUrl: String,
    @SerializedName("flagUserInfoList")
    val flagUserInfoList: List<FlagUserInfo>,
    @SerializedName("giftType")
    @GsonNullable
    val giftType: Int?
): RewardNotify
