package com.lanlatix.alrivio.module.message.datasource

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One language's card of an activity shared to friends (from the web page's share request). */
@Parcelize
data class ShareActivityInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("imgUrl") val imgUrl: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
) : Parcelable
