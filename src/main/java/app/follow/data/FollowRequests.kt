package app.follow.data

import com.google.gson.annotations.SerializedName

/** Asks the relation of the user [uid] to each of [list]. */
data class FollowListRequest(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("list")
    val list: List<Long>
)

/** Follow ([op] FOLLOW) or unfollow ([op] UN_FOLLOW) [uid], from the scene [scene]. */
data class FollowOpRequest(
    @SerializedName("op")
    val op: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("scene")
    val scene: Int
)

/** One page of the users who follow me; [key] filters by name or id when set. */
data class FollowPageRequest(
    @SerializedName("pageNum")
    val pageNumReq: Int,
    @SerializedName("key")
    val key: String? = null
)
