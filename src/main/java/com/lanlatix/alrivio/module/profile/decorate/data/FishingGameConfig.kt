/*
 * Gson-mapped fishing game setting with two string fields, read from the keys configValue and url.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class FishingGameConfig(
    @Must
    @SerializedName("configValue")
    val configValue: String,
    @Must
    @SerializedName("url")
    val url: String,
)
