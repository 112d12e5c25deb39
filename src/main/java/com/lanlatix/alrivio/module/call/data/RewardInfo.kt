/*
 * Parcelable reward terms carried by EnterCallInfo, with hasReward flagged separately from the
 * values.
 */
package com.lanlatix.alrivio.module.call.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardInfo(
    val hasReward: Boolean,
    val rewardChatDurationS: Long,
    val rewardCurrency: Int,
    val rewardValue: Long,
): Parcelable
