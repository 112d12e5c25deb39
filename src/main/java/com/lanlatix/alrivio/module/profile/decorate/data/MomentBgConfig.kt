/*
 * Gson-mapped moment background image url with its scale ratio.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

data class MomentBgConfig(
    @SerializedName("url")
    val url: String,
    @SerializedName("scaleRatio")
    val scaleRatio: Float,
)
