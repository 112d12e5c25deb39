package app.follow.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/** One user the server recommends to follow (user/getRecommendUsers). JSON name CHOSEN: "user". */
data class RecommendUser(
    @SerializedName("user")
    val user: UserInfo
)
