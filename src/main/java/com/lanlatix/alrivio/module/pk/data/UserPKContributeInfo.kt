package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.parcelize.Parcelize

/** One gift sender on a side of a single PK and the coins that sender gave. */
@Parcelize
data class UserPKContributeInfo(
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    @SerializedName("coins")
    val coins: Long
) : Parcelable
