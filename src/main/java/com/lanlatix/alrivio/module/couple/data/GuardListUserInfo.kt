package com.lanlatix.alrivio.module.couple.data

import com.google.gson.annotations.SerializedName
import diff.DiffCallback

/** A supporter (guard) of a couple: the user, their place and their support score (JSON names = field names, chosen). */
data class GuardListUserInfo(
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String = "",
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("score") val score: Long = 0,
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is GuardListUserInfo && uid == newItem.uid

    /** The avatar under the supporters list's name for it. */
    val url: String get() = avatarUrl
}
