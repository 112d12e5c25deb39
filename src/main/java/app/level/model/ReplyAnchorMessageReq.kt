package app.level.model

import com.google.gson.annotations.SerializedName

/** The answer to a message of config/getAnchorMessage (a birthday bag taken): its id. */
data class ReplyAnchorMessageReq(
    @SerializedName("messageId")
    val messageId: Long
)
