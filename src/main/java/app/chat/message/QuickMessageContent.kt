/*
 * Wraps a quick-reply text entry as chat content, with equality and hash delegated to that entry.
 */
package app.chat.message

import app.zalvovo.QuickText
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 快捷消息
 */
class QuickMessageContent(
    @SerializedName("quickText")
    private val quickText: QuickText
) : MessageContent(MessageType.QUICK_MESSAGE) {

    /**
     * Id 0 is accepted, but any negative id, such as -1, makes the content invalid.
     */
    override fun isValid(): Boolean {
        return quickText.id >= 0
    }

    /**
     * Gives public read access to the private quickText.
     */
    val quickTextValue get() = quickText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickMessageContent) return false

        if (quickText != other.quickText) return false

        return true
    }

    override fun hashCode(): Int {
        return quickText.hashCode()
    }

    override fun toString(): String {
        return "QuickMsgContent(quickText='$quickText') ${super.toString()}"
    }
}
