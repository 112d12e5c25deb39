package app.follow.data

import com.google.gson.annotations.SerializedName

/** The follow counts of one user (user/getFollowCount): how many follow them, how many they follow. */
data class FollowStatus(
    @SerializedName("fansNum")
    val fansCount: Int,
    @SerializedName("followingNum")
    val followingNum: Int
)
