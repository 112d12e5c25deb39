package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * Body of the reply to an anchor message: the message, its type and the AnchorMessageReplyCode.
 */
data class AnchorReplyRequest(
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("messageType")
    val messageType: Int,
    @SerializedName("replyCode")
    val replyCode: Int
)
