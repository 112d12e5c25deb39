/*
 * Detail reply pairing raw packet info, convertible via toRedPacketInfo, with grab records; both
 * are null when absent.
 */
package app.redpacket

import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.google.gson.annotations.SerializedName

data class RedPacketDetailRes(
    @SerializedName("redPacketInfo")
    val redPacketInfo: NewRedPacketInfo? = null, // 红包信息
    @SerializedName("grabRecord")
    val grabRecord: List<RedPacketGrabRecord>? = null // 红包领取记录
)
