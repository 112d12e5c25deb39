/*
 * Holds a lottery activity broadcast naming a user by uid, nick name and avatar, plus an optional
 * activity config id. Through the no-arg constructor, keys absent from the JSON keep 0, empty
 * strings or null. Equality and hashing are written out over all four fields.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class LotteryActivityBroadcastNotify {
    @SerializedName("uid")
    val uid: Long = 0

    @SerializedName("nickName")
    val nickName: String = ""

    @SerializedName("avatar")
    val avatar: String = ""

    @SerializedName("adminActivityComponentConfigId")
    @GsonNullable
    val adminActivityComponentConfigId: Long? = null

    override fun toString(): String {
        return "LotteryActivityBroadcastNotify(uid=$uid, nickName=$nickName, avatar=$avatar, adminActivityComponentConfigId=$adminActivityComponentConfigId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LotteryActivityBroadcastNotify) return false
        if (uid != other.uid) return false
        if (nickName != other.nickName) return false
        if (avatar != other.avatar) return false
        if (adminActivityComponentConfigId != other.adminActivityComponentConfigId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + avatar.hashCode()
        // A null config id contributes 0, keeping hashCode consistent with equals, which counts
        // two null ids as equal.
        result = 31 * result + (adminActivityComponentConfigId?.hashCode() ?: 0)
        return result
    }
}
