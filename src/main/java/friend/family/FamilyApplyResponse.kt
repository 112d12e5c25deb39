package friend.family

import com.google.gson.annotations.SerializedName

/** One page of join applications (family/getApplyJoinFamilyRecords). */
data class FamilyApplyResponse(
    @SerializedName("records")
    val records: List<FamilyApplyRecord>
)
