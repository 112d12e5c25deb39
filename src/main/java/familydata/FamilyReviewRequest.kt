package familydata

import com.google.gson.annotations.SerializedName

/**
 * Body of family/adminReview: the join request and the FamilyReviewOp value taken on it.
 */
data class FamilyReviewRequest(
    @SerializedName("requestId")
    val requestId: Int,
    @SerializedName("op")
    val op: Int
)
