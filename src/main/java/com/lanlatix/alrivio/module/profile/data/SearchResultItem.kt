package com.lanlatix.alrivio.module.profile.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * One hit of the id search: a user (uid and profile) or a room (roomInfo, userInfo null) (built from
 * searchUsers, or sent by user/getRoomUserInfo; JSON names = field names, CHOSEN).
 */
data class SearchResultItem(
    @SerializedName("uid") val uid: Long,
    @GsonNullable @SerializedName("userInfo") val userInfo: UserInfo?,
    @GsonNullable @SerializedName("roomInfo") val roomInfo: SearchRoomInfo? = null,
)
