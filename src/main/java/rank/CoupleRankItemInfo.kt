package rank

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The user or the partner in the user's own couple-ranking entry.
 */
data class CoupleRankItemInfo(
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null
)
