package rocket

import com.google.gson.annotations.SerializedName

class RocketUserRewardInfo {

    @SerializedName("level")
    private var level: Int = 0

    @SerializedName("rankInfo")
    var rankInfo: List<RocketRankInfo> = emptyList()

    /**
     * roomid is read as Long here, matching the range the server uses.
     */
    @SerializedName("roomid")
    private var roomId: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RocketUserRewardInfo) return false

        if (level != other.level) return false
        // Comparing rankInfo calls RocketRankInfo.equals, which throws if any entry's name or
        // avatar was never set.
        if (rankInfo != other.rankInfo) return false
        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = level
        result = 31 * result + rankInfo.hashCode()
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RocketUserRewardInfo(level=$level, rankInfo=$rankInfo, roomid=$roomId)"
    }

}
