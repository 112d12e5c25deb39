/*
 * Carries a party activity status as chat content. It is valid when the activity id is non-zero,
 * and equality and hash defer to the status info.
 */
package app.chat.message

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 我的活动
 */
class MyActivityContent(
    @SerializedName("activityStatusInfo")
    val activityStatusInfo: PartyActivityStatusInfo
) : MessageContent(MessageType.MY_ACTIVITY) {

    /**
     * Only 0 is rejected, so a negative activity id still counts as valid.
     */
    override fun isValid() = activityStatusInfo.activityId != 0L

    val activityStatusInfoValue get() = activityStatusInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyActivityContent) return false
        if (activityStatusInfo != other.activityStatusInfo) return false
        return true
    }

    override fun hashCode(): Int {
        return activityStatusInfo.hashCode()
    }

    override fun toString(): String {
        return "MyActivityMsgContent(activityStatusInfo:$activityStatusInfo) ${super.toString()}"
    }
}
