package familyrequest

import com.google.gson.annotations.SerializedName

/**
 * Body of family/joinLeaveFamily: the family and a FamilyJoinOrLeaveType value.
 */
data class FamilyJoinLeaveRequest(
    @SerializedName("familyId")
    val familyId: Long,
    @SerializedName("type")
    val type: Int
)
