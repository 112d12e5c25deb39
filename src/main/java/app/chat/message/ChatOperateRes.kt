/*
 * Holds the reply to a chat operation: the room id, a text switch state and value, whether the
 * user is muted, and whether the room is official. Gson fills the private fields through their
 * serialized names, and callers read them only through isOfficialRoom, isUserMuted and
 * getTextSwitchValue. The field initializers give the values kept when a field is absent.
 */
package app.chat.message

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ChatOperateRes {
    /**
     * roomId is the only field marked Must; the other four fall back to false or 0.
     */
    @Must
    @SerializedName("roomId")
    private val roomId: Long = 0L

    /**
     * textSwitchStatus has no getter. It is used only in equals, hashCode and toString, where it
     * is logged as roomOpen.
     */
    @SerializedName("textSwitchStatus")
    private val textSwitchStatus: Boolean = false

    @SerializedName("textMuteStatus")
    private val textMuteStatus: Boolean = false

    @SerializedName("textSwitchValue")
    private val textSwitchValue: Int = 0

    /**
     * 是否官方房间
     */
    @SerializedName("officialRoom")
    private val officialRoom: Boolean = false

    val isOfficialRoom: Boolean
        get() = officialRoom

    // 用户是否禁言
    val isUserMuted: Boolean
        get() = textMuteStatus

    fun getTextSwitchValue(): Int {
        return textSwitchValue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatOperateRes) return false
        if (roomId != other.roomId) return false
        if (textSwitchStatus != other.textSwitchStatus) return false
        if (textMuteStatus != other.textMuteStatus) return false
        if (textSwitchValue != other.textSwitchValue) return false
        if (officialRoom != other.officialRoom) return false
        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + textSwitchStatus.hashCode()
        result = 31 * result + textMuteStatus.hashCode()
        result = 31 * result + textSwitchValue.hashCode()
        result = 31 * result + officialRoom.hashCode()
        return result
    }

    override fun toString(): String {
        // textMuteStatus appears here as userMute, the same value isUserMuted returns.
        return "ChatOperateRes(roomId=$roomId, roomOpen=$textSwitchStatus, userMute=$textMuteStatus, textSwitchValue=$textSwitchValue, officialRoom=$officialRoom)"
    }
}
