package app.chat.message

import com.google.gson.annotations.SerializedName

/**
 * A gift attached to a say-hi text message: who it is for, which gift, and its icon. The sender sees
 * the icon beside the message and can send that gift from it.
 */
data class SayHiData(
    @SerializedName("toUid")
    val toUid: Long,
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("url")
    val url: String?,
)
