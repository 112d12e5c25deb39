package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * A room system line (notices, hints, the official welcome): plain text, shown without sender or spans.
 */
class SystemMessageContent(
    @SerializedName("text")
    val text: String,
) : MessageContent(MessageType.SYSTEM) {

    /** An empty line has nothing to show. */
    override fun isValid(): Boolean = text.isNotEmpty()

    override fun toString(): String {
        return "SystemMessageContent(text=$text) ${super.toString()}"
    }
}
