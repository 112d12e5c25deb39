/*
 * Serialized request for one red packet's grab records in a room; seqId defaults to the current
 * epoch milliseconds.
 */
package app.redpacket

import com.google.gson.annotations.SerializedName

data class GetRedPacketGrabRecordReq(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(), // 请求序列id
    @SerializedName("roomID")
    private val roomId: Long, // 房间id
    @SerializedName("redPacketId")
    private val redPacketId: String // 红包id
)
