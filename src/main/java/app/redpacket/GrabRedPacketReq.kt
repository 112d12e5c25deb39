/*
 * Grab request for one red packet; serialized room key is roomId, unlike the record request's
 * roomID.
 */
package app.redpacket

import com.google.gson.annotations.SerializedName

data class GrabRedPacketReq(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(), // 请求序列id
    @SerializedName("roomId")
    private val roomId: Long, // 房间id
    @SerializedName("redPacketId")
    private val redPacketId: String // 红包id
)
