/*
 * Gson model of a game start notice holding the creator uid, game id, room id, a meta string and
 * the player list, all marked @Must; creatorUid and roomId read the keys gameCreator and
 * gameRoomId.
 */
package app.game.data

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo as GamePlayersInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GameStartNotify(
    @Must
    @SerializedName("gameCreator")
    val creatorUid: Long,
    @Must
    @SerializedName("gameId")
    val gameId: String,
    @Must
    @SerializedName("gameRoomId")
    val roomId: Long,
    @Must
    @SerializedName("gameMeta")
    val gameMeta: String,
    @Must
    @SerializedName("gamePlayers")
    val gamePlayers: List<GamePlayersInfo>,
)
