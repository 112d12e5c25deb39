package com.lanlatix.alrivio.module.profile.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/** The room of a search hit (user/getRoomUserInfo): SearchResultAdapter shows its cover, name and id, a tap enters it. */
data class SearchRoomInfo(
    @SerializedName("roomId") val roomId: Long,
    @GsonNullable @SerializedName("name") val name: String?,
    @GsonNullable @SerializedName("picUrl") val picUrl: String?,
)
