package familydata

import com.google.gson.annotations.SerializedName
import friend.family.FamilyRankInfo

/**
 * Answer of a family rank board (FamilyRankRequest): the ranked families in order, and the
 * user's own family on that board (null when the user has none). A season board tells its season: asked
 * for season 0, the server answers with the current one (CHOSEN).
 */
data class FamilyRankResult(
    @SerializedName("rankList")
    val rankList: List<FamilyRankInfo>,
    @SerializedName("myFamilyRank")
    val myFamilyRank: FamilyRankInfo? = null,
    @SerializedName("season")
    val season: Int = 0
)
