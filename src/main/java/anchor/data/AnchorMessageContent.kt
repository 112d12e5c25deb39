package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * The feedback card of an anchor message (AnchorMessage.getResult, parsed from messageBody): its text.
 * JSON name chosen.
 */
data class AnchorMessageContent(
    @SerializedName("content")
    val content: String? = null,
)
