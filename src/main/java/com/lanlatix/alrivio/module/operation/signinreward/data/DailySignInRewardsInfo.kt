package com.lanlatix.alrivio.module.operation.signinreward.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import diff.DiffCallback
import kotlinx.parcelize.Parcelize

/**
 * One day of the daily sign-in rewards: its state (SignInStatus.status), the reward's picture and
 * text. [today] and [bigSurprise] are set by the app (today's day, the last day). JSON names = field
 * names (chosen).
 */
@Parcelize
data class DailySignInRewardsInfo(
    @SerializedName("status") val status: Int = SignInStatus.UN_SIGNE_IN.status,
    @SerializedName("url") val url: String = "",
    @SerializedName("rewardDesc") val rewardDesc: String = "",
    var today: Boolean = false,
    var bigSurprise: Boolean = false,
) : Parcelable, DiffCallback
