package chat.content

import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.google.gson.annotations.SerializedName

/**
 * The extra content of a couple message (MessageBody type 5: proposal, wedding invitation, CP party
 * proposal or invitation): the two users, who sent it, the time of the wedding or party in ms, the
 * card's title, the sender's words and the party room.
 */
data class ChatMessageContent(
    @SerializedName("users")
    val users: List<CPUserInfo> = emptyList(),
    @SerializedName("fromUid")
    val fromUid: Long = 0L,
    @SerializedName("weddingTime")
    val weddingTime: Long = 0L,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("extraInfo")
    val extraInfo: String? = null,
    @SerializedName("roomId")
    val roomId: String? = null
)
