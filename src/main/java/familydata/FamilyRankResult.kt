package familydata

import com.google.gson.annotations.SerializedName
import friend.family.FamilyRankInfo

/**
 * Answer of a family rank board (FamilyRankRequest): the ranked families in order, and the
 * user's own family on that board (null when the user has none).
 */
data class FamilyRankResult(
    @SerializedName("rankList")
    val rankList: List<FamilyRankInfo>,
    @SerializedName("myFamilyRank")
    val myFamilyRank: FamilyRankInfo? = null
)
