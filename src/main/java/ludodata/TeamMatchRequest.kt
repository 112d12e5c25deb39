package ludodata

import com.google.gson.annotations.SerializedName

/** Starts or stops the match of the team [teamCode] (a friends team looking for opponents). */
data class TeamMatchRequest(
    @SerializedName("teamCode")
    val teamCode: String
)
