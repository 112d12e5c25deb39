package com.lanlatix.alrivio.module.party.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A party activity as the square and the detail page show it: its config, its creator, its state
 * ([activityStatus] is a PartyActivityStatus code), the time left before it starts and how many
 * subscribed or are in the room. [subscribed] is set locally when the user subscribes. JSON names
 * = field names (chosen).
 */
@Parcelize
data class PartyActivityStatusInfo(
    @SerializedName("activityId") val activityId: Long = 0,
    @SerializedName("configInfo") val configInfo: PartyActivityConfigInfo,
    @SerializedName("activityStatus") val activityStatus: Int = 0,
    @SerializedName("subscribed") var subscribed: Boolean = false,
    @SerializedName("creatorId") val creatorId: Long = 0,
    @SerializedName("creatorNickName") val creatorNickName: String = "",
    @SerializedName("creatorAvatarUrl") val creatorAvatarUrl: String = "",
    @SerializedName("creatorGender") val creatorGender: Int = 0,
    @SerializedName("leftSeconds") val leftSeconds: Long = 0,
    @SerializedName("numSubscribed") val numSubscribed: Int = 0,
    @SerializedName("roomOnline") val roomOnline: Int = 0,
    @SerializedName("relatedRoomId") val relatedRoomId: Long = 0,
    @SerializedName("activityCanUpdate") val activityCanUpdate: Boolean = false,
) : Parcelable
