package rocket

import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName

class RocketRankInfo {

    @SerializedName("coins")
    private var coins: Int = 0

    @SerializedName("packageId")
    private var packageId: Int = 0

    @SerializedName("rank")
    private var rank: Int = 0

    @SerializedName("rewards")
    var rewards: ArrayList<RewardInfo> = ArrayList()

    @SerializedName("uid")
    var uid: Long = 0

    /**
     * Both lateinit fields are set outside Gson; equals, hashCode, toString and
     * toRocketRankUserInfo all read them, so each throws UninitializedPropertyAccessException
     * until name and avatar are assigned.
     */
    lateinit var name: String

    lateinit var avatar: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RocketRankInfo) return false

        if (coins != other.coins) return false
        if (packageId != other.packageId) return false
        if (rank != other.rank) return false
        // List equality is element by element and order-sensitive, so the same rewards in a
        // different order make two entries unequal.
        if (rewards != other.rewards) return false
        if (uid != other.uid) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coins
        result = 31 * result + packageId
        result = 31 * result + rank
        result = 31 * result + rewards.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        return result
    }

    override fun toString(): String {
        return "RankInfo(coins=$coins, packageId=$packageId, rank=$rank, rewards=$rewards, uid=$uid, name=$name, avatar=$avatar)"
    }

    fun toRocketRankUserInfo(): RocketRankUserInfo {
        ProfileModule.instance.getUserInfo(uid)
        return RocketRankUserInfo(rank, coins, uid, name, avatar)
    }

}
