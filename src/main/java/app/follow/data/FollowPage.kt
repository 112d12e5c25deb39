package app.follow.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/** One page of the users I follow (user/page_query_followed). JSON name CHOSEN: "list". */
data class FollowPage(
    @SerializedName("list")
    val list: List<UserInfo> = emptyList()
)
