package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Body of user/replyProposal: accept or refuse the proposal of proposerUid.
 */
data class CpReplyArgs(
    @SerializedName("isAccept")
    val isAccept: Boolean,
    @SerializedName("proposerUid")
    val proposerUid: Long
)
