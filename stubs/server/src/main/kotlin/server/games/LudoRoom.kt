/*
 * The API server stand-in's games area: the Ludo game of a Ludo voice room (the game/ludo calls): its creator sets it up,
 * players on seats join, the creator starts it (fees taken), players quit, the last one in wins the fees. The room
 * area carries the game to the app in its mic push (micModeInfo "mode" ludoGameInfo), through [RoomGames].
 */
package server.games

import com.google.gson.annotations.SerializedName
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State

/** A room's Ludo game as the app reads it (LudoGameInfo; gameStatus 1 matching, 2 started, 3 ended). */
data class LudoGameInfo(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("uid") val uid: Long,
    @SerializedName("gameMode") val gameMode: Int,
    @SerializedName("gameStatus") val gameStatus: Int,
    @SerializedName("gameFee") val gameFee: Int,
    @SerializedName("maxPlayerCount") val maxPlayerCount: Int,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("gameCreator") val gameCreator: Long,
    @SerializedName("gameRoomId") val gameRoomId: Long,
    @SerializedName("gameMeta") val gameMeta: String?,
    @SerializedName("gamePlayers") val gamePlayers: List<GamePlayer>,
)

internal class LudoTable(val roomId: Long, val creator: Long, val mode: Int, val max: Int, val fee: Int, val gameId: String) {
    /** Seat (mic index) -> player. */
    val seats = sortedMapOf<Int, Long>()
    val invited = mutableSetOf<Long>()
    var status = 1
    var channel = 0L
    /** The fees taken at the start, the winner's. */
    var pot = 0L
    val createTime = System.currentTimeMillis()
}

object LudoRoom {
    private const val GAME_STARTED = 3004
    private const val CANNOT_KICK_CREATOR = 4045
    /** RoomMicMode.ROOM_MIC_LUDO_ROOM and SeatInviteNotifyType.GAME_INVITE. */
    private const val LUDO_MODE = 2
    private const val GAME_INVITE = 2

    private fun tables(state: State) = Stores.of(state, "ludoRoom") { HashMap<Long, LudoTable>() }

    /** The room's Ludo game for the room area's mic push; null when the room has none. */
    fun gameInfo(state: State, roomId: Long): LudoGameInfo? = tables(state)[roomId]?.let { info(state, it) }

    private fun info(state: State, t: LudoTable) = LudoGameInfo(
        // A started game's meta (the app enters a started game only with one): its game id.
        t.gameId, t.roomId, t.mode, t.status, t.fee, t.max, t.createTime, t.creator, t.channel, t.gameId.takeIf { t.status != 1 },
        t.seats.map { (seat, uid) ->
            val u = state.users[uid]
            GamePlayer(uid, u?.nickname.orEmpty(), u?.avatar.orEmpty(), u?.avatar.orEmpty(), t.creator, t.channel, micIndex = seat)
        },
    )

    internal fun register(routes: Routes, server: Server) {
        routes.post("game/ludo/init") {
            val roomId = needLong("gameRoomId")
            tables(state)[roomId]?.takeIf { it.status == 2 }?.let { throw ApiError(GAME_STARTED, "game started") }
            val t = LudoTable(roomId, me.uid, int("gameType") ?: 1, (int("maxPlayerCount") ?: 4).coerceIn(2, 4), int("gameFee") ?: 0, "ludo" + state.nextId())
            tables(state)[roomId] = t
            changed(t)
        }
        routes.post("game/ludo/player/join") {
            val t = table(needLong("roomId"))
            if (t.status != 1) throw ApiError(GAME_STARTED, "game started")
            if (me.uid in t.seats.values) return@post info(state, t)
            if (t.seats.size >= t.max) throw ApiError(Codes.COMMON_OP_ERROR, "game full")
            if (me.coins < t.fee) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
            // The player takes that room seat too: the matching seats are the room's.
            val asked = int("jaldeVik") ?: 0
            val seat = RoomGames.seat(server, t.roomId, me.uid, asked) ?: asked
            t.seats.values.remove(me.uid)
            t.seats[seat] = me.uid
            changed(t)
        }
        routes.post("game/ludo/player/exit") {
            val t = table(needLong("roomId"))
            if (t.status == 2) throw ApiError(GAME_STARTED, "game started")
            t.seats.values.remove(me.uid)
            changed(t)
        }
        routes.post("game/ludo/player/kick") {
            val t = creatorTable()
            val who = needLong("micUid")
            if (who == t.creator) throw ApiError(CANNOT_KICK_CREATOR, "the creator stays")
            if (t.status == 2) throw ApiError(GAME_STARTED, "game started")
            if (!t.seats.values.remove(who)) throw ApiError(Codes.NO_EXIST, "not in the game")
            changed(t)
        }
        routes.post("game/ludo/player/invite/join") {
            val t = table(needLong("roomId"))
            val ids = params.getAsJsonArray("playerIds")?.map { it.asLong }.orEmpty()
            t.invited.addAll(ids)
            // Each invitee gets the room's game invite (JaldeVikInviteNotify, GAME_INVITE), which asks to join on that seat.
            val mode = mapOf("mode" to mapOf("roomId" to t.roomId, "micMode" to LUDO_MODE, "ludoGameInfo" to info(state, t)))
            ids.forEach { id ->
                server.push(id, "USER_MIC_INVITED_NOTIFY", mapOf("roomId" to t.roomId, "invitedUid" to id, "invitedUids" to listOf(id),
                    "jaldeVik" to (int("jaldeVik") ?: 0), "notifyType" to GAME_INVITE, "inviter" to uid, "upMicRightNow" to false,
                    "roomMicMode" to LUDO_MODE, "micModeInfo" to mode))
            }
            changed(t)
        }
        routes.post("game/ludo/start") {
            val t = creatorTable()
            if (t.status == 2) throw ApiError(GAME_STARTED, "game started")
            if (t.seats.size < 2) throw ApiError(Codes.COMMON_OP_ERROR, "not enough players")
            val players = t.seats.values.mapNotNull { state.users[it] }
            if (players.any { it.coins < t.fee }) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "a player has not enough coins")
            players.forEach { it.coins -= t.fee }
            t.pot = t.fee.toLong() * players.size
            t.status = 2
            t.channel = state.nextId()
            // The room's Ludo game view starts the board on game_ludo_start (GameStartNotify).
            val info = changed(t)
            server.pushRoom(t.roomId, "game_ludo_start", mapOf("gameCreator" to t.creator, "gameId" to t.gameId,
                "gameRoomId" to t.channel, "gameMeta" to info.gameMeta, "gamePlayers" to info.gamePlayers))
            info
        }
        routes.post("game/ludo/restart") {
            val t = creatorTable()
            if (t.status == 2) throw ApiError(GAME_STARTED, "game started")
            t.status = 1
            changed(t)
        }
        routes.post("game/ludo/close") {
            val t = creatorTable()
            tables(state).remove(t.roomId)
            RoomGames.changed(server, t.roomId)
            null
        }
        // A player leaves the running game (the game's own quit): the last one in wins every fee.
        routes.post("ludo/quit") {
            val t = tables(state).values.firstOrNull { it.status == 2 && me.uid in it.seats.values }
                ?: throw ApiError(Codes.NO_EXIST, "not in a game")
            t.seats.values.remove(me.uid)
            if (t.seats.size == 1) {
                state.users[t.seats.values.first()]?.let { it.coins += t.pot }
                t.status = 3
            }
            RoomGames.changed(server, t.roomId)
            null
        }
    }

    /** Tells the room area the game changed; answers the game. */
    private fun Call.changed(t: LudoTable): LudoGameInfo {
        RoomGames.changed(server, t.roomId)
        return info(state, t)
    }

    private fun Call.table(roomId: Long) = tables(state)[roomId] ?: throw ApiError(Codes.NO_EXIST, "no ludo game")
    private fun Call.creatorTable(): LudoTable {
        val t = table(needLong("roomId"))
        if (t.creator != uid) throw ApiError(Codes.NO_PERMISSION, "not the creator")
        return t
    }
}
