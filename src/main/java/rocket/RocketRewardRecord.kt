package rocket

import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.google.gson.annotations.SerializedName

class RocketRewardRecord {

    @SerializedName("createTime")
    var createTime: Long = 0

    @SerializedName("roomid")
    var roomId: Long = 0

    @SerializedName("rank")
    var rank: Int = 0

    /**
     * The class has a no-arg constructor, so Gson keeps this empty default when the JSON has no
     * rewards key.
     */
    @SerializedName("rewards")
    var rewards: List<RewardInfo> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RocketRewardRecord) return false

        if (createTime != other.createTime) return false
        if (roomId != other.roomId) return false
        if (rank != other.rank) return false
        // Rewards compare element by element in order; the same items reordered make records
        // unequal.
        if (rewards != other.rewards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createTime.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + rank
        result = 31 * result + rewards.hashCode()
        return result
    }

    override fun toString(): String {
        return "RocketRewardRecord(createTime=$createTime, roomId=$roomId, rank=$rank, rewards=$rewards)"
    }

}
