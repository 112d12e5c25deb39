package com.lanlatix.alrivio.module.party.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What a party room event is set up with: its kind, theme, description, cover, start time (in
 * seconds), an optional banner and whether fans are told of it. The cover, banner and fan flag are
 * changed in place while the event is edited.
 */
@Parcelize
data class PartyActivityConfigInfo(
    @SerializedName("activityType")
    val activityType: Int,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("activityCover")
    var activityCover: String,
    @SerializedName("activityStartupTime")
    val activityStartupTime: Long,
    @SerializedName("banner")
    @GsonNullable
    var banner: String?,
    @SerializedName("notifyFans")
    var notifyFans: Boolean
) : Parcelable
