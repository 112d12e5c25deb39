package activitymessage

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

// 未读的活动奖励信息
class UnreadActivityRewardInfo {

    // 未读的活动奖励数量
    @SerializedName("unreadCount")
    var unreadCount: Int = 0

    // 最后一次活动奖励发放时间
    @GsonNullable
    @SerializedName("lastRewardTime")
    var lastRewardTime: Long? = null

    // 活动名称
    @GsonNullable
    @SerializedName("activityName")
    var activityName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnreadActivityRewardInfo) return false

        if (unreadCount != other.unreadCount) return false
        // A null lastRewardTime equals only another null, never 0.
        if (lastRewardTime != other.lastRewardTime) return false
        if (activityName != other.activityName) return false

        return true
    }

    /**
     * Null fields hash as 0, so an instance with unreadCount 0 and both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = unreadCount
        result = 31 * result + (lastRewardTime?.hashCode() ?: 0)
        result = 31 * result + (activityName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnreadActivityRewardInfo(unreadCount=$unreadCount, lastRewardTime=$lastRewardTime, activityName=$activityName)"
    }
}
