package app.zalvovo

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify

/**
 * The game-start notify the game socket pushes (game_ludo_start, game_okey101_start,
 * game_ralsatra_start, game_oblanex_start, ...): which game (Game.type) and mode started, in which
 * kind of room (CocosRoomType.type), the seats as they stand at the start, and the room channel and
 * the game's meta the page starts the game with (GameStartParams). The managers filter
 * on gameType and roomType and keep it as the running game's session. Gson keys are this app's
 * choice (the tree names none).
 */
data class RalsatraSession(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("gameType")
    val gameType: Int,
    @SerializedName("gameMode")
    val gameMode: Int,
    @SerializedName("roomType")
    val roomType: Int,
    @SerializedName("playerChangedNotify")
    val playerChangedNotify: PlayerChangedNotify,
    @SerializedName("channel")
    val channel: Long = 0L,
    @SerializedName("gameMeta")
    val gameMeta: String? = null
)
