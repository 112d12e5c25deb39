/*
 * Holds one user's flag entry as parsed by Gson, plus a rank the client can set and an avatar
 * getter that prefers the dynamic URL.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class FlagUserInfo(
    @Must @SerializedName("uid") val uid: Long,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String,
    @GsonNullable
    @SerializedName("avatarDynamicUrl") val avatarDynamicUrl: String?,
    @SerializedName("flagImg") val flagImg: String,
    @SerializedName("num") val num: Int
) {
    /**
     * 用户数据用于展示当前排名
     */
    var rank: Int? = null

    /**
     * Falls back to avatar when avatarDynamicUrl is null or empty, so a value of "" still yields
     * avatar.
     */
    val displayAvatar: String
        get() = if (avatarDynamicUrl.isNullOrEmpty()) avatar else avatarDynamicUrl
}
