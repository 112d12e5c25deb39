package chat.content

import com.google.gson.annotations.SerializedName

/**
 * The content of a shared-room message: the room's id, cover and name, and its kind
 * (RoomShareMessageType.type).
 */
data class CardContent(
    @SerializedName("roomId")
    val roomId: Long = 0L,
    @SerializedName("coverUrl")
    val coverUrl: String? = null,
    @SerializedName("roomName")
    val roomName: String? = null,
    @SerializedName("type")
    val type: Int = 0
)
