/*
 * Reply with a room's red packets; the list is nullable and stays null when the JSON omits it.
 */
package app.redpacket

import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.google.gson.annotations.SerializedName

data class GetRoomRedPacketRes(
    @SerializedName("seqId")
    private var seqId: Long, // 请求序
    @SerializedName("roomID")
    private var roomId: Long, // 房间id
    @SerializedName("redPackets")
    var redPackets: List<RedPacketInfo>? = null // 红包信息
)
