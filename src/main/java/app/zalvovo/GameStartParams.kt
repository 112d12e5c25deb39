package app.zalvovo

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

/**
 * What a cocos game page starts a game with, and what CocosWebGameManager sends the game as
 * START_GAME: the room channel [roomId] and its text form [gameUid] (the game's room key), the game,
 * the user [uid], the game's meta, the seats, the table config, the room type (CocosRoomType.type)
 * and the team creator. The view model fills in the rest before the start: the seats by uid with
 * their local avatar files, whether the user only watches, the Ludo skins per seat. JSON names
 * are CHOSEN (the tree names none).
 */
data class GameStartParams(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("gameUid") val gameUid: String,
    @SerializedName("gameId") val gameId: String,
    @SerializedName("uid") val uid: Long,
    @SerializedName("gameMeta") val gameMeta: String? = null,
    @SerializedName("players") val players: List<GamePlayerInfo> = emptyList(),
    @SerializedName("config") val config: GameConfigInfo? = null,
    @SerializedName("roomType") val roomType: Int = config?.channelType ?: CocosRoomType.GAME_ROOM.type,
    @SerializedName("creatorUid") val creatorUid: Long = 0L,
    /** The seat a spectator sees the game from. */
    @SerializedName("targetPlayerId") val targetPlayerId: Long = 0L,
    /** A new user's guided task battle (bots, the first seat is the user). */
    @SerializedName("newUserTaskBattle") val newUserTaskBattle: Boolean = false,
    /** Chat messages wait unread on entering: the game page shows the message dot. */
    @SerializedName("showDot") val showDot: Boolean = false,
) {
    @SerializedName("playerMap")
    var playerMap: Map<Long, GamePlayerInfo>? = null

    @SerializedName("onlyWatch")
    var onlyWatch: Boolean = false

    @SerializedName("skinList")
    var skinList: List<GameSkin>? = null

    @SerializedName("extraData")
    var extraData: String? = null

    val hasConfig: Boolean get() = config != null
}
