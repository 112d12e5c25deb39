package pkdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * One racer of a gifter battle: the user, the coins sent, the car colour (CarColor value) and the
 * current rank on the track.
 */
data class GifterBattleUserPkInfo(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("coin")
    val coin: Long,
    @SerializedName("color")
    val color: Int,
    @SerializedName("rank")
    val rank: Int
)
