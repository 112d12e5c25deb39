package moment2

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to adding or deleting a reply: the id of the reply (the new one when added),
 * which the list puts on the reply it shows without reloading the moment.
 */
data class ReplyResult(
    @SerializedName("replyId") val replyId: Long = 0
)
