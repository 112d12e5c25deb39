/*
 * Builds a request carrying a team code and an integer room type, which Gson writes under the keys
 * teamCode and gameRoomType.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

class JoinCodeReq(
    @SerializedName("teamCode")
    private val teamCode: String,
    @SerializedName("gameRoomType")
    private val gameRoomType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinCodeReq) return false

        if (teamCode != other.teamCode) return false
        if (gameRoomType != other.gameRoomType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teamCode.hashCode()
        // The Int room type serves as its own hash. For example, a team hash of 10 and a type of 2
        // give 10*31+2 = 312.
        result = 31 * result + gameRoomType
        return result
    }

    override fun toString(): String {
        return "JoinCodeReq(teamCode=$teamCode, gameType=$gameRoomType)"
    }
}
