package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.parcelize.Parcelize

/**
 * One side of a single PK: the user, the score, the weapon level the score has reached and the
 * top senders ([contributeList], highest first).
 */
@Parcelize
data class SinglePKUserInfo(
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    @SerializedName("score")
    val score: Long = 0L,
    @SerializedName("weaponLevel")
    val weaponLevel: Int = 0,
    @SerializedName("contributeList")
    val contributeList: List<UserPKContributeInfo>? = null
) : Parcelable
