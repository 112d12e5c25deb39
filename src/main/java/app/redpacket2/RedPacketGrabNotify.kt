package app.redpacket2

import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 抢红包推送
 */
data class RedPacketGrabNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("newRecord")
    val newRecord: RedPacketGrabRecord,
    @GsonNullable
    @SerializedName("graberUserInfo")
    val grabberUserInfo: RoomUserInfo?,
    @GsonNullable
    @SerializedName("packetSenderUserInfo")
    val senderUserInfo: RoomUserInfo?
)
