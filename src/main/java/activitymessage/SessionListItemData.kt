package activitymessage

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SessionListItemData(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("uids") var uids: List<Long>,
    @SerializedName("sessionMessageReadOffset") val sessionMessageReadOffset: Long,
    @SerializedName("sessionOfficial1V1ReadOffset") val sessionOfficial1V1ReadOffset: Long,
    @SerializedName("latestSessionMessageInfo") @GsonNullable val latestSessionMessageInfo: ChatMessage? = null,
    @Expose(deserialize = false, serialize = false) var hidden: Boolean = false
) : MessageDiffItem() {
    var sessionType: Long = 0

    // 998 marks the special session type
    fun isSpecialSession() = sessionType == 998L

    fun isGroupSession() = isGroupSessionId(sessionId)

    var userInfo: UserInfo? = null
    val latestMessageTime: Long
        get() {
            return latestSessionMessageInfo?.timestamp ?: 0L
        }

    val unreadCount: Int get() {
        val count1 = ((latestSessionMessageInfo?.msgId ?: 0L) - sessionMessageReadOffset).toInt()
        var unreadCount = if (count1 > 0) count1 else 0
        if (isGroupSession()) {
            val count2 = ((latestSessionMessageInfo?.official1V1MsgId ?: 0L) - sessionOfficial1V1ReadOffset).toInt()
            unreadCount += if (count2 > 0) count2 else 0
        }
        return unreadCount
    }

    fun hasNewerReadOffsetThan(other: SessionListItemData): Boolean {
        return latestMessageTime > other.latestMessageTime ||
            sessionMessageReadOffset > other.sessionMessageReadOffset ||
            sessionOfficial1V1ReadOffset > other.sessionOfficial1V1ReadOffset
    }

    fun toReadOffset(): SessionKey {
        return SessionKey(sessionId, sessionMessageReadOffset, sessionOfficial1V1ReadOffset)
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is SessionListItemData) return false
        return sessionId == newItem.sessionId
    }
}
