package com.lanlatix.alrivio.module.couple.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Our couple reached [level]: me ([uid], [name], [avatar]) and the partner. JSON names CHOSEN. */
@Parcelize
data class CoupleLevelUpNotify(
    @SerializedName("uid") val uid: Long,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("otherUid") val otherUid: Long,
    @SerializedName("otherName") val otherName: String,
    @SerializedName("otherAvatar") val otherAvatar: String,
    @SerializedName("level") val level: Int,
) : Parcelable
