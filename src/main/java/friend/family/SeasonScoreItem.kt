package friend.family

import com.google.gson.annotations.SerializedName

/** My contribution on one day (family/getUserFamilyDailyPoints): score per FamilySeasonScoreType.type. */
data class SeasonScoreItem(
    @SerializedName("date")
    val date: String,
    @SerializedName("scoreMap")
    val scoreMap: Map<Int, Int>
)
