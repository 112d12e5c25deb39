/*
 * Reply to a grab request; only the returned grab record is publicly readable.
 */
package app.redpacket

import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.google.gson.annotations.SerializedName

data class GrabRedPacketRes(
    @SerializedName("seqId")
    private var seqId: Long, // 请求序列id
    @SerializedName("grabRecord")
    var grabRecord: RedPacketGrabRecord // 红包领取记录
)
