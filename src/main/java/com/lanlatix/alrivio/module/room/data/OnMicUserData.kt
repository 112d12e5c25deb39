/*
 * Pairs a uid with a full UserInfo, both read from Gson keys.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class OnMicUserData(
    @SerializedName("uid") val uid: Long,
    @SerializedName("userInfo") val userInfo: UserInfo
)
