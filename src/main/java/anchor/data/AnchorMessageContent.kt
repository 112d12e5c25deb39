package anchor.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The template card of an anchor message (normal or radio template, SVIP daily reward): parsed from
 * AnchorMessage.messageBody by getTemplateContent. A card without buttons is not shown.
 */
data class AnchorMessageContent(
    @SerializedName("title")
    @GsonNullable
    val title: String?,

    @SerializedName("desc")
    @GsonNullable
    val desc: String?,

    @SerializedName("imageUrl")
    @GsonNullable
    val imageUrl: String?,

    @SerializedName("buttons")
    @GsonNullable
    val buttons: List<AnchorMessageButton>?
)
