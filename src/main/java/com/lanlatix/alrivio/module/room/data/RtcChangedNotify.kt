/*
 * Gson-filled notice that carries a new rtcType value and a private sequence id. It implements the
 * RewardNotify interface.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
class RtcChangedNotify : RewardNotify {

    @SerializedName("seqId")
    private var seqId: Long = 0

    @SerializedName("rtcType")
    var rtcType: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RtcChangedNotify) return false
        // Two notices are different whenever their seqId differs, even if rtcType matches.
        if (seqId != other.seqId) return false
        if (rtcType != other.rtcType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + rtcType
        return result
    }

    override fun toString(): String {
        return "RtcChangedNotify(seqId=$seqId, rtcType=$rtcType)"
    }
}
