package app.redpacket

import com.google.gson.annotations.SerializedName

/** The red packets of a room (redpacket/room_redpackets); keys as GetRedPacketGrabRecordReq's (CHOSEN). */
data class GetRoomRedPacketReq(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomID")
    val roomId: Long,
)
