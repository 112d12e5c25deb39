/*
 * Request body carrying only the team code for starting a friends game.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class StartFriendsGameReq(
    @SerializedName("teamCode")
    val teamCode: String
)
