/*
 * Builds a request to remove one player, naming the team code, player ID and game ID that Gson
 * writes under matching keys. It uses the same three fields and equality rules as BeKickedNotify,
 * but its values are fixed at construction.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

class KickPlayerReq(
    @SerializedName("teamCode")
    private val teamCode: String,
    @SerializedName("playerId")
    private val playerId: Long,
    @SerializedName("gameId")
    private val gameId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KickPlayerReq) return false

        if (teamCode != other.teamCode) return false
        if (playerId != other.playerId) return false
        if (gameId != other.gameId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teamCode.hashCode()
        // The Long player ID is folded to an Int hash before the multiplier by 31 is applied.
        result = 31 * result + playerId.hashCode()
        result = 31 * result + gameId.hashCode()
        return result
    }

    override fun toString(): String {
        return "KickPlayerReq(teamCode=$teamCode, playerId=$playerId, gameId=$gameId)"
    }


}
