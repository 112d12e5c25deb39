package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * A template card of an anchor message (AnchorMessage.template, parsed from messageBody): the user it is
 * about (lamaId), the cost removed from the anchor, and the tip to show. JSON names chosen.
 */
data class AnchorTemplateMessage(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("cost")
    val cost: Long = 0,
    @SerializedName("toast")
    val toast: String? = null,
)
