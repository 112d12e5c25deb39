package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * A template card of an anchor message (AnchorMessage.template, parsed from messageBody): the user it is
 * about (lamaId), the cost removed from the anchor, the tip to show, and the dialog of a Normal/Radio template
 * (title, desc, image, buttons). JSON names chosen.
 */
data class AnchorTemplateMessage(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("cost")
    val cost: Long = 0,
    @SerializedName("toast")
    val toast: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("buttons")
    val buttons: List<AnchorMessageButton>? = null,
)
