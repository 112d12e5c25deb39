package familydata

import com.google.gson.annotations.SerializedName

/**
 * Body of the family rank boards: the day or month (empty for a season board), the season, the
 * FamilyRankType value, and for a daily board optionally the family and how many top entries.
 */
data class FamilyRankRequest(
    @SerializedName("date")
    val date: String,
    @SerializedName("season")
    val season: Int = 0,
    @SerializedName("rankType")
    val rankType: Int,
    @SerializedName("familyId")
    val familyId: Long? = null,
    @SerializedName("topNum")
    val topNum: Int? = null
)
