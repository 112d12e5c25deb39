package activitymessage

import com.google.gson.annotations.SerializedName

// 通用消息批量更新状态请求
class BatchUpdateCommonMessageStatusReq(
    @SerializedName("ids") private val ids: List<Long>,
    @SerializedName("messageType") private val messageType: Int,
    @SerializedName("newStatus") private val newStatus: Int
) {

    /**
     * ids compare as ordered lists, so the same ids in another order make requests unequal; the
     * fields are private and only serialization reads them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchUpdateCommonMessageStatusReq) return false

        if (ids != other.ids) return false
        if (messageType != other.messageType) return false
        if (newStatus != other.newStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ids.hashCode()
        result = 31 * result + messageType
        result = 31 * result + newStatus
        return result
    }

    override fun toString(): String {
        return "BatchUpdateCommonMessageStatusReq(ids=$ids, messageType=$messageType, newStatus=$newStatus)"
    }

}
