package rank

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * One user on a rank board (RankListRes.rankList, the user's own entry, a couple's members):
 * [uid], [value] the board's figure shown beside the name, [nationalFlag] the country flag's url,
 * [roomId] the room the user is live in (0 none). The pages fill [rank] from the list's order,
 * [userInfo] from the profiles and [score] (spent coins) on the rich list. JSON names CHOSEN.
 */
data class RankItem2(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("value")
    val value: Long = 0L,
    @SerializedName("nationalFlag")
    val nationalFlag: String? = null,
    @SerializedName("roomId")
    val roomId: Long = 0L,
    @SerializedName("rank")
    var rank: Int = 0,
    @SerializedName("score")
    var score: Long = 0L,
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null
)
