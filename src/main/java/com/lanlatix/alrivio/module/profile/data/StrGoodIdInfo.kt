package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A user's letter (string) good ID, shown before the numeric good ID ([GoodIdInfo]) and short ID. */
@Parcelize
data class StrGoodIdInfo(
    @SerializedName("strGoodId") val strGoodId: String = "",
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("expire") val expire: Long = 0,
) : Parcelable
