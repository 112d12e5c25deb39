/*
 * Deserialized reply carrying a red packet's info and its grab records; either may be missing from
 * the JSON and then stays null, so callers must null-check both before use.
 */
package app.redpacket

import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GetRedPacketGrabRecordRes(
    @SerializedName("seqId")
    private var seqId: Long, // 请求序列id
    @GsonNullable
    @SerializedName("redPacketInfo")
    var redPacketInfo: RedPacketInfo? = null, // 红包信息
    @GsonNullable
    @SerializedName("grabRecord")
    var grabRecord: List<RedPacketGrabRecord>? = null // 红包领取记录
)
