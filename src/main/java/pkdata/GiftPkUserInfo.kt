package pkdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The self user's standing in a gifter battle (gift_battle/pkUserInfo): the coins sent so far and
 * the users who sent gifts most recently, newest first.
 */
data class GiftPkUserInfo(
    @SerializedName("coins")
    val coins: Long,
    @SerializedName("topUsers")
    val topUsers: List<UserInfo>
)
