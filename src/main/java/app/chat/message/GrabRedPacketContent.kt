/*
 * Records who grabbed a red packet from whom: both uids plus optional user info for the grabber
 * and the sender. It is valid when both uids are non-zero. Equality and hash cover all four
 * fields.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 抢到红包结果
 */
class GrabRedPacketContent(
    @SerializedName("senderUid")
    val senderUid: Long,
    @SerializedName("grabUid")
    val grabUid: Long,
    @GsonNullable
    @SerializedName("graberUserInfo")
    val graberUserInfo: RoomUserInfo?,
    @GsonNullable
    @SerializedName("senderUserInfo")
    val senderUserInfo: RoomUserInfo?
) : MessageContent(MessageType.GRAB_RED_PACKET_RESULT) {

    /**
     * Only zero is rejected, so a negative uid still passes.
     */
    override fun isValid(): Boolean {
        return senderUid != 0L && grabUid != 0L
    }

    val graberUid get() = grabUid

    val graberUserInfoValue get() = graberUserInfo

    val senderUidValue get() = senderUid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrabRedPacketContent) return false
        if (senderUid != other.senderUid) return false
        if (grabUid != other.grabUid) return false
        // The nullable infos compare with Kotlin's null-safe equality, so null equals only null.
        if (graberUserInfo != other.graberUserInfo) return false
        if (senderUserInfo != other.senderUserInfo) return false
        return true
    }

    val senderUserInfoValue get() = senderUserInfo

    override fun hashCode(): Int {
        var result = senderUid.hashCode()
        result = 31 * result + grabUid.hashCode()
        // A missing grabber info contributes 0 to the hash.
        result = 31 * result + (graberUserInfo?.hashCode() ?: 0)
        result = 31 * result + (senderUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Leaves both user infos out of the printed text.
        return "GrabRedPacketMsgContent(senderUid='$senderUid', grabUid:'$grabUid') ${super.toString()}"
    }
}
