/*
 * Parcelable arguments for entering a call: room, peer, join origin and optional reward.
 */
package com.lanlatix.alrivio.module.call.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnterCallInfo(
    val roomId: Long,
    val peerUid: Long,
    val from: JoinCallFrom,
    val rewardInfo: RewardInfo? = null,
) :Parcelable
