package room

import com.google.gson.annotations.SerializedName

/** Body of room/kick: the room and the member put out of it (JSON names CHOSEN: roomId, uid). */
data class KickRoomMemberReq(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("uid") val uid: Long
)
