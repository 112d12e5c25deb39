package callmatch

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/** MATCH_SHOW_USERINFO_NOTIFY: the call peer [userId] made their profile public. JSON names CHOSEN. */
data class MatchShowUserInfoNotify(
    @SerializedName("userId") val userId: Long,
    @SerializedName("userInfo") val userInfo: UserInfo,
)
