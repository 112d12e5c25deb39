package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName
import android.text.Spanned
import app.spans.AtUserSpan
import app.spans.DataBindingSpan
import com.lanlatix.alrivio.module.profile.ProfileModule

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

    /** The mentions (and other structured spans) in [text], each with its range. */
    @SerializedName("spans")
    var spans: List<DataBindingSpan>? = null

    /** The text mentions the signed-in user. */
    val isAtMe: Boolean
        get() = spans?.any { it is AtUserSpan && it.uid == ProfileModule.getUid() } == true

    /** Takes the structured spans of [text] as composed (a builder holding the same characters), with their ranges. */
    fun setSpannable(text: Spanned) {
        spans = text.getSpans(0, text.length, DataBindingSpan::class.java).map { span ->
            span.also { it.start = text.getSpanStart(span); it.end = text.getSpanEnd(span) }
        }
    }

    /** Appends gifts to those already attached. */
    fun addGifts(list: List<SayHiData>) {
        gifts = gifts.orEmpty() + list
    }

    /** A message with no text is not shown. */
    override fun isValid(): Boolean = text.isNotEmpty()

    override fun toString(): String {
        return "TextContent(text=$text, color=$color, gifts=$gifts, spans=$spans) ${super.toString()}"
    }
}
