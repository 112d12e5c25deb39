package activitymessage

import com.google.gson.annotations.SerializedName

// 未读的通用消息信息
class UnreadCommonMessageInfo {

    @SerializedName("messageType")
    var messageType: Int = 0

    @SerializedName("num")
    var num: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnreadCommonMessageInfo) return false

        if (messageType != other.messageType) return false
        if (num != other.num) return false

        return true
    }

    /**
     * Example: messageType 2 and num 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = messageType
        result = 31 * result + num
        return result
    }

    override fun toString(): String {
        return "UnreadCommonMessageInfo(messageType=$messageType, num=$num)"
    }

}
