/*
 * Gson-mapped response that holds a seqId and a string redPacketId.
 */
package app.redpacket

import com.google.gson.annotations.SerializedName

data class SendRedPacketRes(
    @SerializedName("seqId")
    var seqId: Long,

    @SerializedName("redPacketId")
    var redPacketId: String
)
