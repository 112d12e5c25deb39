package com.lanlatix.alrivio.module.profile.data

import com.google.gson.annotations.SerializedName

/** A medal as a user's short info carries it: its picture and animation (JSON names = field names, chosen). */
data class MedalSimpleInfo(
    @SerializedName("url") val url: String = "",
    @SerializedName("dynamicUrl") val dynamicUrl: String? = null,
)
