package app.backpack

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo

/**
 * One couple (or friend) relation as the signed-in user's side sees it: the partner (cp*), the
 * relation's id (intimacyId, what relieving sends), who proposed, the proposal/marriage status
 * (TorlaVelType.status), the wedding and its room, the intimacy level and values, the ring. Times in ms.
 * JSON names are this build's choice.
 */
data class CoupleInfo(
    @SerializedName("intimacyId") val intimacyId: Long = 0,
    @SerializedName("cpUid") val cpUid: Long = 0,
    @SerializedName("cpName") val cpName: String = "",
    @SerializedName("cpAvatar") val cpAvatar: String = "",
    @SerializedName("cpDisplayId") val cpDisplayId: Long = 0,
    /** Goods id of the partner's avatar frame, 0 for none. */
    @SerializedName("frameId") val frameId: Long = 0,
    @SerializedName("proposerUid") val proposerUid: Long = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("isMarried") val isMarried: Boolean = false,
    @SerializedName("level") val level: Int = 0,
    @SerializedName("intimacyValue") val intimacyValue: Long = 0,
    @GsonNullable @SerializedName("blessingValue") val blessingValue: Long? = null,
    /** When the relation began. */
    @SerializedName("coupleTime") val coupleTime: Long = 0,
    @SerializedName("weddingTime") val weddingTime: Long = 0,
    /** When the wedding invitation expires. */
    @SerializedName("endTime") val endTime: Long = 0,
    @GsonNullable @SerializedName("weddingRoomId") val weddingRoomId: Long? = null,
    @SerializedName("bgUrl") val bgUrl: String = "",
    @SerializedName("dynamicPreviewUrl") val dynamicPreviewUrl: String = "",
    @GsonNullable @SerializedName("ring") val ring: StoreGoodsInfo? = null,
    /** The partner's online state when the server tells one (the card's online wave), null when offline. */
    @GsonNullable @SerializedName("onlineStatus") val onlineStatus: Int? = null,
) {
    /** The partner's user score, looked up after the list loads (not in the JSON). */
    @Transient
    var score: Long? = null

    /** The other side of the relation from [uid]'s side: the proposer when [uid] is the cp. */
    fun getPartnerUid(uid: Long): Long = if (cpUid == uid) proposerUid else cpUid
}
