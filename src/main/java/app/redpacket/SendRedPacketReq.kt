/*
 * Gson-mapped request body for sending a red packet to a room. seqId defaults to the creation time
 * in milliseconds.
 */
package app.redpacket

import com.google.gson.annotations.SerializedName

data class SendRedPacketReq(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomID")
    val roomId: Long,
    @SerializedName("coinValue")
    val coinValue: Int, // 总金额
    @SerializedName("grabNum")
    val grabNum: Int, // 红包个数
)
