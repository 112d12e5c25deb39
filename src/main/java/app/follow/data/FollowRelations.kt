package app.follow.data

import com.google.gson.annotations.SerializedName

/** Whether I follow [uid], as the relation list answers it. */
data class FollowListItem(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("followed")
    val followed: Boolean
)

/** Whether I follow [userId], as the batch relation call answers it. */
data class BatchUserRelation(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("followed")
    val followed: Boolean
)

/** My relation to one user. */
data class UserRelation(
    @SerializedName("followed")
    val followed: Boolean
)
