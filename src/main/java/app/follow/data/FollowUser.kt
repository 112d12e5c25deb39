package app.follow.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A user of a follow or fans list, with whether the user is online now.
 */
data class FollowUser(
    @SerializedName("userInfo")
    val user: UserInfo,
    @SerializedName("online")
    val isOnline: Boolean = false,
)
