/*
 * Gson-filled notice that a room user has gone up a level. It carries a sequence id, a uid and the
 * user's info. seqId and uid are private, so outside code reads only userInfo.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
class RoomUserLevelUpNotify {

    @SerializedName("seqid")
    private var seqId: Long = 0

    @SerializedName("uid")
    private var uid: Long = 0

    /**
     * This is lateinit, so equals, hashCode and toString throw until Gson or a caller sets it.
     */
    @SerializedName("userInfo")
    lateinit var userInfo: UserInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomUserLevelUpNotify) return false
        // seqId is part of equality, so two notices for the same user with different sequence ids
        // are not equal.
        if (seqId != other.seqId) return false
        if (uid != other.uid) return false
        if (userInfo != other.userInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + userInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomUserLevelUpNotify(seqId=$seqId, uid=$uid, userInfo=$userInfo)"
    }
}
