/* The API server stand-in's games area: the cocos game platform's wire (the app's zalvovo data classes, their JSON names). */
package server.games

import com.google.gson.annotations.SerializedName

/** A table's config as the app sends and reads it (GameConfigInfo). */
data class GameConfig(
    @SerializedName("game") val game: Int = 0,
    @SerializedName("gameType") val gameType: Int = 0,
    @SerializedName("gameMode") val gameMode: Int = 0,
    @SerializedName("magicMode") val magicMode: Int = 0,
    @SerializedName("playerCount") val playerCount: Int = 0,
    @SerializedName("channelType") val channelType: Int = 1,
    @SerializedName("gameFee") val gameFee: Int = 0,
    @SerializedName("gameRewardInfoList") val gameRewardInfoList: List<GameReward> = emptyList(),
    @SerializedName("playerCount2FirstCoinRewardMap") val playerCount2FirstCoinRewardMap: Map<String, Int>? = null,
    @SerializedName("gamePlayers") val gamePlayers: List<GamePlayer> = emptyList(),
)

/** A place's reward on a table (GameRewardData). */
data class GameReward(@SerializedName("rank") val rank: Int, @SerializedName("reward") val reward: Long)

/** One seat (GamePlayerInfo). */
data class GamePlayer(
    @SerializedName("playerId") val playerId: Long = 0,
    @SerializedName("playerName") val playerName: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String = "",
    @SerializedName("playerAvatarUrl") val playerAvatarUrl: String = "",
    @SerializedName("creatorUid") val creatorUid: Long = 0,
    @SerializedName("channel") val channel: Long = 0,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("score") val score: Int = 0,
    @SerializedName("reward") val reward: Int = 0,
    @SerializedName("teamCode") val teamCode: String = "",
    @SerializedName("codeExpireTime") val codeExpireTime: Long = 0,
    @SerializedName("micIndex") val micIndex: Int = -1,
    @SerializedName("playerGameState") val playerGameState: Int = 1,
)

/** The players-changed notify and the match notifies (PlayerChangedNotify). */
data class PlayersNotify(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("configInfo") val configInfo: GameConfig,
    @SerializedName("gamePlayerInfoList") val gamePlayerInfoList: List<GamePlayer>,
    @SerializedName("message") val message: String = "",
)

/** The game-start notify (RalsatraSession). */
data class GameSession(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("gameType") val gameType: Int,
    @SerializedName("gameMode") val gameMode: Int,
    @SerializedName("roomType") val roomType: Int,
    @SerializedName("playerChangedNotify") val playerChangedNotify: PlayersNotify,
    @SerializedName("channel") val channel: Long,
    @SerializedName("gameMeta") val gameMeta: String?,
)

/** What team/init answers (CreateGameRes). */
data class CreateGameRes(
    @SerializedName("gameConfigInfo") val gameConfigInfo: GameConfig,
    @SerializedName("gameExpireTime") val gameExpireTime: Long,
    @SerializedName("teamCode") val teamCode: String,
    @SerializedName("channel") val channel: Long,
)

/** The game the user is still in (PlayerGameInfo). */
data class PlayingGame(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("teamCode") val teamCode: String,
    @SerializedName("codeExpireTime") val codeExpireTime: Long,
    @SerializedName("channel") val channel: Long,
    @SerializedName("gameMeta") val gameMeta: String?,
    @SerializedName("creatorUid") val creatorUid: Long,
    @SerializedName("configInfo") val configInfo: GameConfig,
    @SerializedName("players") val players: List<GamePlayer>,
)

/** A kicked player's notify (BeKickedNotify). */
data class BeKicked(
    @SerializedName("teamCode") val teamCode: String,
    @SerializedName("playerId") val playerId: Long,
    @SerializedName("gameId") val gameId: String,
)

/** One player's place when a game ends (Okey101GameOverNotify's PlayerResult). */
data class PlayerResult(
    @SerializedName("playerId") val playerId: Long,
    @SerializedName("isWinner") val isWinner: Boolean,
    @SerializedName("rank") val rank: Int,
    @SerializedName("score") val score: Int,
    @SerializedName("reward") val reward: Long,
    @SerializedName("exp") val exp: Int = 0,
)

/** A game's end (Okey101GameOverNotify). */
data class GameOver(
    @SerializedName("gameType") val game: Int,
    @SerializedName("gameId") val gameId: String,
    @SerializedName("channel") val channel: Long,
    @SerializedName("gamePlayers") val players: List<PlayerResult>,
)
