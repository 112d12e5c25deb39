package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A medal as a user's short info carries it: its picture and animation (JSON names = field names, chosen). */
@Parcelize
data class MedalSimpleInfo(
    @SerializedName("url") val url: String = "",
    @SerializedName("dynamicUrl") val dynamicUrl: String? = null,
) : Parcelable
