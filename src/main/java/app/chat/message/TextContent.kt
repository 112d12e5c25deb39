package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * A member's text message in the room chat: the text, its colour ("#RRGGBB", none = white) and the
 * say-hi gifts attached to it.
 */
class TextContent(
    @SerializedName("text")
    val text: String,
) : MessageContent(MessageType.TEXT) {

    @SerializedName("color")
    var color: String? = null

    @SerializedName("gifts")
    var gifts: List<SayHiData>? = null
        private set

    /** Appends gifts to those already attached. */
    fun addGifts(list: List<SayHiData>) {
        gifts = gifts.orEmpty() + list
    }

    /** A message with no text is not shown. */
    override fun isValid(): Boolean = text.isNotEmpty()

    override fun toString(): String {
        return "TextContent(text=$text, color=$color, gifts=$gifts) ${super.toString()}"
    }
}
