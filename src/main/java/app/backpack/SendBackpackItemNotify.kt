/*
 * Holds a notice, read by Gson through the serialized names, that one sender gave a backpack item
 * to a list of receivers. It carries the goods id, a preview URL, the count and an optional
 * per-uid user info map. Equality and hashing cover all six fields, so two notifies decoded from
 * the same payload compare equal.
 */
package app.backpack

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Only notifyUserInfo is a nullable Kotlin type. The other five are declared non-null even though
 * they carry GsonNullable.
 */
class SendBackpackItemNotify(@SerializedName("sender") @GsonNullable val senderUid: Long,
                             @SerializedName("receivers") @GsonNullable val receiverUids: List<Long>,
                             @SerializedName("goodsId") @GsonNullable val goodsId: Long,
                             @SerializedName("previewUrl") @GsonNullable val previewUrl: String,
                             @SerializedName("giftCount") @GsonNullable val giftCount: Int,
                             @SerializedName("notifyUserInfo") @GsonNullable val notifyUserInfo: Map<Long, UserInfo>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendBackpackItemNotify) return false
        if (senderUid != other.senderUid) return false
        if (receiverUids != other.receiverUids) return false
        if (goodsId != other.goodsId) return false
        if (previewUrl != other.previewUrl) return false
        if (giftCount != other.giftCount) return false
        if (notifyUserInfo != other.notifyUserInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = senderUid.hashCode()
        result = 31 * result + receiverUids.hashCode()
        result = 31 * result + goodsId.hashCode()
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + giftCount
        // A null map adds 0. That is the same hash an empty map gives, but equals still tells null
        // and empty apart.
        result = 31 * result + (notifyUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The sender and receivers are logged as fromUid and toUidList rather than their property
        // names, so searches in logs must use those labels.
        return "SendBackpackItemNotify(fromUid=$senderUid, toUidList=$receiverUids, " +
                "goodsId=$goodsId, previewUrl=$previewUrl, giftCount=$giftCount, " +
                "notifyUserInfo=$notifyUserInfo)"
    }
}
