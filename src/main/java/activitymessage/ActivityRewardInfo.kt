package activitymessage

import com.google.gson.annotations.SerializedName

// 活动奖励信息
class ActivityRewardInfo {

    /**
     * activityId and startTime are private, unreadable from outside, yet both still count toward
     * equals and hashCode.
     */
    @SerializedName("activityId")
    private var activityId: Long = 0

    @SerializedName("activityName")
    var activityName: String = ""

    @SerializedName("rewardPackageItems")
    var rewardPackageItems: List<ActivityRewardItem> = emptyList()

    @SerializedName("issueTime")
    var issueTime: Long = 0

    @SerializedName("endTime")
    var endTime: Long = 0

    @SerializedName("startTime")
    private var startTime: Long = 0

    @SerializedName("url")
    var url: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityRewardInfo) return false

        if (activityId != other.activityId) return false
        if (activityName != other.activityName) return false
        // Items compare in order, so the same items reordered make two infos unequal.
        if (rewardPackageItems != other.rewardPackageItems) return false
        if (issueTime != other.issueTime) return false
        if (endTime != other.endTime) return false
        if (startTime != other.startTime) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = 31 * result + activityName.hashCode()
        result = 31 * result + rewardPackageItems.hashCode()
        result = 31 * result + issueTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        // The log labels endTime, startTime and url as activityEndTime, activityStartTime and
        // activityUrl, not their JSON keys.
        return "ActivityRewardInfo(activityId=$activityId, activityName=$activityName, rewardPackageItems=$rewardPackageItems, issueTime=$issueTime, activityEndTime=$endTime, activityStartTime=$startTime, activityUrl=$url)"
    }

}
