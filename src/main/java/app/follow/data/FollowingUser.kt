package app.follow.data

import com.google.gson.annotations.SerializedName

/** One user I follow, as the following list (user/getFollowings) answers it. JSON names CHOSEN: the field names. */
data class FollowingUser(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
)
