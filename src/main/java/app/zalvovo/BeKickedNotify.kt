/*
 * Models a notice naming a team code, player ID and game ID, with Gson mapping each private field
 * to its JSON key. Equality, hashing and the text form all use these three fields.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

class BeKickedNotify {
    @SerializedName("teamCode")
    private var teamCode: String = ""

    @SerializedName("playerId")
    private var playerId: Long = 0

    @SerializedName("gameId")
    private var gameId: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeKickedNotify) return false

        if (teamCode != other.teamCode) return false
        if (playerId != other.playerId) return false
        if (gameId != other.gameId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teamCode.hashCode()
        // Each step multiplies by 31 and adds the next field hash; for example, field hashes 1, 2
        // and 3 give (1*31+2)*31+3 = 1026.
        result = 31 * result + playerId.hashCode()
        result = 31 * result + gameId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeKickedNotify(teamCode=$teamCode, playerId=$playerId, gameId=$gameId)"
    }


}
