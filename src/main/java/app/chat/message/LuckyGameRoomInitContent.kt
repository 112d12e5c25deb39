/*
 * Wraps a lucky-game selection notify as chat content, and both validity and equality rest on that
 * notify object.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.LuckyGameSelectedNotify
import com.google.gson.annotations.SerializedName
import uid.UidValidator

class LuckyGameRoomInitContent(
    @SerializedName("notify")
    val notify: LuckyGameSelectedNotify
) : MessageContent(MessageType.LUCKY_GAME_ROOM_INIT) {

    /**
     * Needs a positive room id and a uid accepted by UidValidator, so a room id of 0 fails
     * whatever the uid.
     */
    override fun isValid(): Boolean {
        return notify.roomId > 0 && UidValidator.isValid(notify.uid)
    }

    val notifyValue get() = notify

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyGameRoomInitContent) return false

        // Delegates to the notify type's equals.
        if (notify != other.notify) return false

        return true
    }

    override fun hashCode(): Int {
        return notify.hashCode()
    }

    override fun toString(): String {
        return "LuckyGameRoomInitMsgContent(notify='$notify') ${super.toString()}"
    }
}
