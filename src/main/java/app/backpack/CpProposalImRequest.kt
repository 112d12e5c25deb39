package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Body of user/cpProposalIm: the user the IM goes to and the CpProposalType value of the message.
 */
data class CpProposalImRequest(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("type")
    val type: Int
)
