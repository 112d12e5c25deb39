package rocket

import com.lanlatix.frame.storage.file.WeFile
import com.google.gson.annotations.SerializedName

class RocketRewardIssueNotify {

    @SerializedName("roomid")
    var roomId: Long = 0

    @SerializedName("level")
    var level: Int = 0

    @Transient
    var effectFile: WeFile? = null

    /**
     * Only roomId and level decide equality, so notices for the same room and level compare equal
     * whatever effectFile holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RocketRewardIssueNotify) return false

        if (roomId != other.roomId) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + level
        return result
    }

    override fun toString(): String {
        return "RocketRewardIssueNotify(roomId=$roomId, level=$level)"
    }

}
