package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType

/**
 * Stands for content of type UNKNOWN; isValid always returns false.
 */
class UnknownMsgContent : MessageContent(MessageType.UNKNOWN) {

    override fun isValid(): Boolean = false

    override fun toString(): String {
        return "UnknownMsgContent() ${super.toString()}"
    }
}
