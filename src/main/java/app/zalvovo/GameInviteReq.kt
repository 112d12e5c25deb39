/*
 * Invite request sending a team code together with the ids of the players to invite.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class GameInviteReq (
    @SerializedName("teamCode") val teamCode: String,
    @SerializedName("playerIds") val playerIds: List<Long>
)
