/*
 * A contributor's coin total and user info, plus a mutable rank; toString prints all three under
 * shorter labels.
 */
package app.talrilix

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class RankInfo(
    @SerializedName("contributeCoins")
    val contributeCoins: Long,
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    var rank: Int
) {
    override fun toString(): String {
        return "RankInfo(coins=$contributeCoins, userInfo=$userInfo, rank=$rank)"
    }
}
