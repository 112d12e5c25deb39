/*
 * Holds the two teams' flag strings, both non-null and annotated @Must.
 */
package app.worldcup

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class WorldCupGameInfo(
    @SerializedName("team1Flag")
    @Must
    val team1Flag: String,
    @SerializedName("team2Flag")
    @Must
    val team2Flag: String
)
