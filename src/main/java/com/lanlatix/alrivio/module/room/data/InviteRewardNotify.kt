/*
 * Holds one invite reward announcement decoded by Gson: the rewarded user's uid and name, static
 * and dynamic avatar URLs, the coin amount and a type code read from the "type" key. The class has
 * a no-arg constructor, so any key missing from the JSON leaves its declared default of 0, empty
 * string or null. It implements RewardNotify and writes out field-by-field equality and hashing
 * over all seven fields.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class InviteRewardNotify : RewardNotify {
    @SerializedName("seqId")
    val seqId: Long = 0

    @SerializedName("rewardUid")
    val rewardUid: Long = 0

    @SerializedName("rewardUidName")
    val rewardUidName: String = ""

    @SerializedName("rewardUidImgUrl")
    val rewardUidImgUrl: String = ""

    @SerializedName("rewardUidDynamicUrl")
    @GsonNullable
    val rewardUidDynamicUrl: String? = null

    @SerializedName("rewardCoin")
    val rewardCoin: Int = 0

    @SerializedName("type")
    val rewardType: Int = 0

    /**
     * Prefers the dynamic avatar and falls back to the static image when the dynamic URL is null
     * or empty; e.g. dynamic "" with image "a.png" returns "a.png", while dynamic "b.webp" returns
     * "b.webp".
     */
    fun getRewardUidDisplayUrl() : String {
        return if (rewardUidDynamicUrl.isNullOrEmpty()) rewardUidImgUrl else rewardUidDynamicUrl
    }
    override fun toString(): String {
        return "InviteRewardNotify(seqId=$seqId, rewardUid=$rewardUid, rewardUidName=$rewardUidName, rewardUidImgUrl=$rewardUidImgUrl, rewardUidDynamicUrl=$rewardUidDynamicUrl, rewardCoin=$rewardCoin, type=$rewardType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteRewardNotify) return false
        if (seqId != other.seqId) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidName != other.rewardUidName) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        if (rewardUidDynamicUrl != other.rewardUidDynamicUrl) return false
        if (rewardCoin != other.rewardCoin) return false
        if (rewardType != other.rewardType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        // A null dynamic URL adds 0, so two notifies that are equal with null URLs also hash
        // alike.
        result = 31 * result + (rewardUidDynamicUrl?.hashCode() ?: 0)
        result = 31 * result + rewardCoin
        result = 31 * result + rewardType
        return result
    }
}
