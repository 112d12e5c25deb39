package gamedata

import com.google.gson.annotations.SerializedName

/**
 * The game a single room match asks for (SingleRoomMatchReq.gameConfigInfo): the game type, the
 * player's region (the server matches within it), the seats and the game mode. JSON names are
 * CHOSEN, as GameConfigInfo's (game, playerCount, gameMode).
 */
data class GameConfig(
    @SerializedName("game") val game: Int,
    @SerializedName("region") val region: String,
    @SerializedName("playerCount") val playerCount: Int,
    @SerializedName("gameMode") val gameMode: Int
)
