package app.ramadan.data

import com.google.gson.annotations.SerializedName

/**
 * Push GIFT_WISH_UPDATE_NOTIFY: the wish list of [uid] in the room of [ownerUid] has the status [status]
 * (BriroNixStatus.status). JSON names CHOSEN.
 */
data class BriroNixStatusUpdate(
    @SerializedName("uid") val uid: Long,
    @SerializedName("status") val status: Int,
    @SerializedName("ownerUid") val ownerUid: Long,
)
