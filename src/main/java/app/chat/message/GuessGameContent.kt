/*
 * Holds the text of a guessing-game chat message. It is valid only when the text is non-empty, and
 * two instances are equal exactly when their texts are.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class GuessGameContent(
    @SerializedName("text")
    private val text: String
) : MessageContent(MessageType.GUESS_MESSAGE) {

    override fun isValid() = text.isNotEmpty()

    /**
     * Gives public read access to the private text.
     */
    val textValue get() = text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuessGameContent) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "GuessGameMsgContent(text='$text') ${super.toString()}"
    }
}
