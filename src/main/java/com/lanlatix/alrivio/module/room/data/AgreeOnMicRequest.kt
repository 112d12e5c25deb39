/*
 * Request body that asks to pull a user onto a mic seat in a room. Gson serializes its private
 * constructor fields under the annotated keys, and seqId goes out under the lowercase key "seqid".
 * Equality, hashing and text output cover all five fields.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

/**
 * 拉上麦请求包
 *
 * @property roomId 房间id
 * @property operate 操作id
 * @property jaldeVik 拉上麦的麦位
 * @property micUid 拉上麦的用户id
 * @property seqId 当前操作id
 * @constructor Create 拉上麦请求包
 */
class AgreeOnMicRequest(
    @SerializedName("roomId") private val roomId: Long,
    @SerializedName("operate") private val operate: Long,
    @SerializedName("jaldeVik") private val jaldeVik: Int,
    @SerializedName("micUid") private val micUid: Long,
    @SerializedName("seqid") private val seqId: Long = System.currentTimeMillis(),
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreeOnMicRequest) return false
        if (roomId != other.roomId) return false
        if (operate != other.operate) return false
        if (jaldeVik != other.jaldeVik) return false
        if (micUid != other.micUid) return false
        // seqId defaults to the creation time in milliseconds, so two requests built from the same
        // other arguments at different moments are not equal.
        if (seqId != other.seqId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + operate.hashCode()
        // jaldeVik is an Int, so its value is folded in directly with the usual 31 multiplier. The
        // Long fields go through hashCode() first.
        result = 31 * result + jaldeVik
        result = 31 * result + micUid.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AgreeOnMicRequest(roomId=$roomId, operate=$operate, jaldeVik=$jaldeVik, micUid=$micUid, seqId=$seqId)"
    }
}
