package rank

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo
import diff.DiffCallback

/**
 * One user's entry on a rank board (the server's boardRankInfos / userRankInfo): [rank] is the place
 * (0 = not on the board), [score] the board value, [flagUrl] the user's national flag and [roomId] the
 * room the user is live in (0 = not live). [userInfo] is filled in on the client.
 */
data class RankItem2(
    @SerializedName("uid") val uid: Long,
    @SerializedName("rank") var rank: Int = 0,
    @SerializedName("score") var score: Long = 0L,
    @SerializedName("nationalFlag") val flagUrl: String? = null,
    @SerializedName("roomId") var roomId: Long = 0L,
) : DiffCallback {
    @Transient
    var userInfo: UserInfo? = null

    /** The user is live in a room. */
    val isLive: Boolean get() = roomId != 0L
}
