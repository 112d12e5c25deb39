package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Body of user/inviteProposal: the ring proposed with, the partner, the wedding time and where
 * the proposal was started.
 */
data class CpProposalArgs(
    @SerializedName("ringId")
    val ringId: Long,
    @SerializedName("cpUid")
    val cpUid: Long,
    @SerializedName("weddingTime")
    val weddingTime: Long,
    @SerializedName("inUserPackage")
    val inUserPackage: Boolean, // 戒指是否已在背包中
    @SerializedName("scene")
    val scene: Int
)
