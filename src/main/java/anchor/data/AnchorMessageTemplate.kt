package anchor.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The notice card of an agency change (anchor removed, exit agency applied or revoked), parsed from
 * AnchorMessage.messageBody by getTemplate: the other side's lamaId, the cost of leaving (0 = free)
 * and the text to show.
 */
data class AnchorMessageTemplate(
    @SerializedName("uid")
    val uid: Long,

    @SerializedName("cost")
    val cost: Long,

    @SerializedName("toast")
    @GsonNullable
    val toast: String?
)
