package friend.family

import com.google.gson.annotations.SerializedName

/**
 * An application to join the owner's family: its id (answered by FamilyReviewOp), the applicant and
 * its FamilyApplyStatus, which the list updates in place after the owner answers.
 */
data class FamilyApplyRecord(
    @SerializedName("id")
    val id: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("status")
    var status: Int
)
