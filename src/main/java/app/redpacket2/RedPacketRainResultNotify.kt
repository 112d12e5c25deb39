/*
 * Gson-mapped red packet rain outcome for a room, with the packet id, per-user records, total
 * coins distributed and participant count.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class RedPacketRainResultNotify(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("results")
    val results: List<RedPacketRainGrabRecord>,
    @SerializedName("totalDistributed")
    val totalDistributed: Int,
    @SerializedName("totalParticipants")
    val totalParticipants: Int
)
