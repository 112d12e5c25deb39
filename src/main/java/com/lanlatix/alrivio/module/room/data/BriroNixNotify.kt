/*
 * Gson-mapped notify payload for a rewarding user: sequence id, user id, name, two avatar URLs and
 * a total count, exposed as a RewardNotify.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * When avatarDynamicUrl is null or empty, avatarUrl returns the avatar field instead.
 */
data class BriroNixNotify(
    @SerializedName("seqId")
    private val seqId: Long,

    @SerializedName("uid")
    private val rewardUid: Long,

    @SerializedName("name")
    val rewardUidName: String,

    @SerializedName("avatar")
    private val rewardUidImgUrl: String,

    @SerializedName("avatarDynamicUrl")
    @GsonNullable
    private val avatarDynamicUrl: String?,

    @SerializedName("totalNum")
    val helpNum: Int
) : RewardNotify {

    // Prefers the dynamic avatar when one is set
    val avatarUrl: String
        get() = avatarDynamicUrl?.takeIf { it.isNotEmpty() } ?: rewardUidImgUrl
}
