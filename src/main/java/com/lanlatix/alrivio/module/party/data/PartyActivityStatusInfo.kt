package com.lanlatix.alrivio.module.party.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A party room event as lists and cards show it: its setup ([configInfo]), review/run state
 * ([activityStatus], a [PartyActivityStatus.status]), seconds until it starts, the creator, its room
 * and how many subscribed. [subscribed] is flipped in place when the user (un)subscribes.
 */
@Parcelize
data class PartyActivityStatusInfo(
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("activityStatus")
    val activityStatus: Int,
    @SerializedName("configInfo")
    val configInfo: PartyActivityConfigInfo,
    @SerializedName("leftSeconds")
    val leftSeconds: Long,
    @SerializedName("subscribed")
    var subscribed: Boolean,
    @SerializedName("numSubscribed")
    val numSubscribed: Int,
    @SerializedName("roomOnline")
    val roomOnline: Int,
    @SerializedName("relatedRoomId")
    val relatedRoomId: Long,
    @SerializedName("activityCanUpdate")
    val activityCanUpdate: Boolean,
    @SerializedName("creatorUid")
    val creatorUid: Long,
    @SerializedName("creatorId")
    val creatorId: Long,
    @SerializedName("creatorNickName")
    val creatorNickName: String,
    @SerializedName("creatorGender")
    val creatorGender: Int,
    @SerializedName("creatorAvatarUrl")
    val creatorAvatarUrl: String
) : Parcelable
