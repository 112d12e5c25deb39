package sessiondata

import com.google.gson.annotations.SerializedName

/** The room's place on the CP activity ranking (activity/getCpActivityRanking): rank and avatar. JSON names chosen. */
data class CpRankResponse(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("avatarUrl") val avatarUrl: String = "",
)
