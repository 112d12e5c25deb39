package app.redpacket

import com.google.gson.annotations.SerializedName

/** The red packet history of a room (activity/redpacket/history); keys as GetRedPacketGrabRecordReq's (CHOSEN). */
data class GetRedPacketHistoryReq(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomID")
    val roomId: Long,
)
