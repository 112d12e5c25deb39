package app.follow.data

import com.google.gson.annotations.SerializedName

/**
 * A user as the follow service lists it (blacklist, friend ranks): id, name and avatar.
 */
data class UserInfo2(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String
)
