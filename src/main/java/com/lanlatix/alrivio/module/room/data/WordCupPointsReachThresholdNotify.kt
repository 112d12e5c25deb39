/*
 * Gson model of a notice that a user's points reached a threshold value, also carrying a country
 * flag string; it can be passed wherever a RewardNotify is expected.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class WordCupPointsReachThresholdNotify(
    @Must
    @SerializedName(value = "userInfo")
    val userInfo: UserInfo,
    @Must
    @SerializedName(value = "thresholdValue")
    val thresholdValue: Int,
    @SerializedName(value = "countryFlag")
    val countryFlag: String
) : RewardNotify
