/*
 * Reply listing a room's red packet history; only the record list is public, while seqId, roomId
 * and total stay private.
 */
package app.redpacket

import com.lanlatix.alrivio.module.game.data.RedPacketHistoryRecord
import com.google.gson.annotations.SerializedName

data class GetRedPacketHistoryRes(
    @SerializedName("seqId")
    private var seqId: Long, // 请求序列id
    @SerializedName("roomId")
    private var roomId: Long, // 房间id
    @SerializedName("total")
    private var total: Int, // 总数
    @SerializedName("records")
    var redPacketRecords: List<RedPacketHistoryRecord> // 红包历史记录
)
