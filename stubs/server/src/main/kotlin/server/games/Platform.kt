/*
 * The API server stand-in's games area: the cocos game platform (Ludo, UNO, Okey101, Oblanex, Ralsatra, Brain storm):
 * single and team matching, friends' tables by team code, start, exit, restart, the game the user is still in, and the
 * records kept from finished games. A game's own engine is not rebuilt: a game ends here when all but one player left.
 */
package server.games

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.core.User

/** The app's refusal codes that the game platform uses (network.data.ServerCode). */
internal object GameCodes {
    const val GAME_IN_PROGRESS = 3003
    const val GAME_STARTED = 3004
    const val NOT_IN_MATCHING = 3074
    const val IN_MATCHING = 3077
}

/** The socket notifies of a table (the app's UriSubscriber uris). */
internal object GameUris {
    const val PLAYER_CHANGE = "GAME_LUDO_PLAYER_CHANGE"
    const val MATCH_START = "GAME_LUDO_MATCH_START"
    const val MATCH_SUCCESS = "GAME_LUDO_MATCH_SUCCESS"
    const val MATCH_CANCEL = "GAME_LUDO_MATCH_CANCEL"
    const val MATCH_FAIL = "GAME_LUDO_MATCH_FAIL"
    const val START_FAIL = "GAME_LUDO_START_FAIL"
    const val RESTART = "GAME_LUDO_RESTART"
    const val TEAM_KICK = "GAME_LUDO_TEAM_KICK"
    const val OKEY101_END = "GAME_OKEY101_END"

    /** The game-start notify each game's manager listens to, by Game.type. */
    val start = mapOf(
        1 to "game_ludo_start", 2 to "game_uno_start", 3 to "game_okey101_start", 4 to "game_oblanex_start",
        5 to "game_ralsatra_start", 9 to "game_ludo_start",
    )
}

/** A game table: made by a match or by a team's creator; its seats in order. */
internal class Table(
    val gameId: String,
    var config: GameConfig,
    val creatorUid: Long,
    val teamCode: String,
    val channel: Long,
    val expireTime: Long,
) {
    val players = mutableListOf<Long>()
    val invited = mutableSetOf<Long>()
    val results = mutableListOf<PlayerResult>()
    var phase = Phase.WAITING
    /** Counts the table's matching periods, so a period's timeout does not end a later one. */
    var matchSeq = 0L
    val full get() = players.size >= config.playerCount.coerceAtLeast(2)

    enum class Phase { WAITING, MATCHING, PLAYING, ENDED }
}

/** One player's finished game, for the records (dashboard, Okey101 history, new-user invite). */
internal class GameRecord(val uid: Long, val game: Int, val gameMode: Int, val rank: Int, val winner: Boolean, val reward: Long, val endTime: Long)

internal class PlatformState {
    val tables = LinkedHashMap<String, Table>()
    val records = mutableListOf<GameRecord>()
    /** The players notifies' seqId, growing across tables: the app's game managers keep the last one for good. */
    var seq = 0L

    /** How long a match waits for opponents before it fails. */
    var matchMillis = 60_000L

    fun tableOf(uid: Long): Table? = tables.values.lastOrNull { uid in it.players && it.phase != Table.Phase.ENDED }
    fun byCode(code: String): Table? = tables.values.lastOrNull { it.teamCode == code && it.phase != Table.Phase.ENDED }
}

internal object Platform {
    fun of(state: State): PlatformState = Stores.of(state, "platform") {
        PlatformState().also { s -> state.seedOf("games").getAsJsonObject("a")?.get("matchSeconds")?.let { s.matchMillis = it.asLong * 1000 } }
    }

    fun register(routes: Routes, server: Server) {
        routes.post("gamePlatform/match/single/add") { singleMatch(config()) }
        routes.post("gamePlatform/match/single/exit") { if (!GuessGame.cancelWait(state, me.uid)) exitMatch(); "" }
        routes.post("gamePlatform/team/init") { initTeam() }
        routes.post("gamePlatform/player/join") { join() }
        routes.post("gamePlatform/team/invite") { invite() }
        routes.post("gamePlatform/team/kick") { kick() }
        routes.post("gamePlatform/team/start") { startTeam() }
        routes.post("gamePlatform/match/team/add") { teamMatch() }
        routes.post("gamePlatform/match/team/exit") { teamMatchExit() }
        routes.post("gamePlatform/common/player/exit") { exitGame() }
        routes.post("gamePlatform/common/restart") { restart() }
        routes.post("gamePlatform/common/playing") { playing() }
    }

    private fun Call.store() = of(state)
    private fun Call.config(): GameConfig =
        server.gson.fromJson(obj("gameConfigInfo") ?: throw ApiError(Codes.INVALID_PARAM, "missing gameConfigInfo"), GameConfig::class.java)

    /** The table's seats as the app reads them. */
    fun seats(state: State, t: Table): List<GamePlayer> = t.players.mapIndexed { i, uid ->
        val u = state.users[uid]
        GamePlayer(
            playerId = uid, playerName = u?.nickname.orEmpty(), avatarUrl = u?.avatar.orEmpty(), playerAvatarUrl = u?.avatar.orEmpty(),
            creatorUid = t.creatorUid, channel = t.channel, teamCode = t.teamCode, codeExpireTime = t.expireTime, micIndex = i,
        )
    }

    fun notifyOf(state: State, t: Table, message: String = ""): PlayersNotify {
        val seats = seats(state, t)
        return PlayersNotify(++of(state).seq, t.config.copy(gamePlayers = seats), seats, message)
    }

    private fun Server.pushTable(t: Table, uri: String, uids: Collection<Long> = t.players, message: String = "") =
        push(uids, uri, notifyOf(state, t, message))

    /** The table's rewards: the first place takes every seat's fee. */
    private fun withRewards(c: GameConfig) =
        c.copy(gameRewardInfoList = listOf(GameReward(1, c.gameFee.toLong() * c.playerCount.coerceAtLeast(2))))

    /** Refuses a user who is already in a started game, and takes one out of a table that has not started. */
    private fun Call.leaveWaiting(me: User) {
        val t = store().tableOf(me.uid) ?: return
        if (t.phase == Table.Phase.PLAYING) throw ApiError(GameCodes.GAME_IN_PROGRESS, "in a game")
        if (t.phase == Table.Phase.MATCHING && t.creatorUid == 0L) throw ApiError(GameCodes.IN_MATCHING, "already matching")
        removePlayer(t, me.uid)
    }

    private fun Call.removePlayer(t: Table, uid: Long) {
        t.players.remove(uid)
        if (t.players.isEmpty()) store().tables.remove(t.gameId) else server.pushTable(t, GameUris.PLAYER_CHANGE)
    }

    private fun Call.newTable(config: GameConfig, creator: Long): Table {
        val code = if (creator == 0L) "" else generateSequence { (100000..999999).random().toString() }.first { store().byCode(it) == null }
        val t = Table("g" + state.nextId(), withRewards(config), creator, code, state.nextId(), System.currentTimeMillis() + 30 * 60_000L)
        store().tables[t.gameId] = t
        return t
    }

    private fun needCoins(me: User, fee: Int) {
        if (me.coins < fee) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
    }

    /** Puts the caller into a waiting match of the same table kind, or opens one; a full one starts. */
    private fun Call.singleMatch(config: GameConfig): GameConfig {
        val me = me
        leaveWaiting(me)
        needCoins(me, config.gameFee)
        val same = { t: Table ->
            t.phase == Table.Phase.MATCHING && !t.full && t.config.game == config.game && t.config.gameType == config.gameType &&
                t.config.gameMode == config.gameMode && t.config.playerCount == config.playerCount && t.config.gameFee == config.gameFee
        }
        val t = store().tables.values.firstOrNull(same) ?: newTable(config, 0).also { it.phase = Table.Phase.MATCHING; failLater(it) }
        t.players.add(me.uid)
        server.pushTable(t, GameUris.MATCH_START, listOf(me.uid))
        if (t.full) matched(t)
        return t.config
    }

    /** A match that is still short of players when its time is up fails (a team goes back to waiting). */
    private fun Call.failLater(t: Table) {
        val server = server
        val period = ++t.matchSeq
        server.later(store().matchMillis) {
            if (t.phase != Table.Phase.MATCHING || t.matchSeq != period) return@later
            server.pushTable(t, GameUris.MATCH_FAIL, message = "no opponent found")
            if (t.creatorUid == 0L) {
                t.phase = Table.Phase.ENDED
                of(server.state).tables.remove(t.gameId)
            } else {
                t.phase = Table.Phase.WAITING
            }
        }
    }

    private fun Call.matched(t: Table) {
        server.pushTable(t, GameUris.MATCH_SUCCESS)
        startGame(t)
    }

    /** Takes every player's fee and starts the game; a player short of coins makes the start fail for all (false). */
    private fun Call.startGame(t: Table): Boolean {
        val users = t.players.mapNotNull { state.users[it] }
        val short = users.firstOrNull { it.coins < t.config.gameFee }
        if (short != null) {
            t.phase = Table.Phase.WAITING
            server.pushTable(t, GameUris.START_FAIL, message = "not enough coins")
            if (t.creatorUid == 0L) removePlayer(t, short.uid)
            return false
        }
        users.forEach { it.coins -= t.config.gameFee }
        t.phase = Table.Phase.PLAYING
        if (t.config.game == BrainStorm.GAME) {
            BrainStorm.start(server, t)
            return true
        }
        val uri = GameUris.start[t.config.game] ?: return true
        val session = GameSession(t.gameId, t.config.game, t.config.gameMode, t.config.channelType, notifyOf(state, t), t.channel, "")
        server.push(t.players, uri, session)
        return true
    }

    private fun Call.exitMatch() {
        val t = store().tableOf(me.uid)?.takeIf { it.phase == Table.Phase.MATCHING }
            ?: throw ApiError(GameCodes.NOT_IN_MATCHING, "not matching")
        if (t.creatorUid != 0L) return cancelTeamMatch(t)
        server.pushTable(t, GameUris.MATCH_CANCEL, listOf(me.uid))
        removePlayer(t, me.uid)
    }

    /** A team's match ends: the table waits again and its players are told. */
    private fun Call.cancelTeamMatch(t: Table) {
        t.phase = Table.Phase.WAITING
        server.pushTable(t, GameUris.MATCH_CANCEL)
    }

    private fun Call.initTeam(): CreateGameRes {
        val me = me
        val config = config()
        leaveWaiting(me)
        needCoins(me, config.gameFee)
        val t = newTable(config, me.uid)
        t.players.add(me.uid)
        return CreateGameRes(t.config.copy(gamePlayers = seats(state, t)), t.expireTime, t.teamCode, t.channel)
    }

    private fun Call.team(): Table = store().byCode(need("teamCode"))?.takeIf { it.expireTime > System.currentTimeMillis() }
        ?: throw ApiError(Codes.NO_EXIST, "no such team")

    private fun Call.creatorTeam(): Table = team().also { if (it.creatorUid != uid) throw ApiError(Codes.NO_PERMISSION, "not the creator") }

    private fun Call.join(): PlayersNotify {
        val me = me
        val t = team()
        if (me.uid in t.players) return notifyOf(state, t)
        if (t.phase == Table.Phase.PLAYING) throw ApiError(GameCodes.GAME_STARTED, "game started")
        if (t.full) throw ApiError(Codes.COMMON_OP_ERROR, "table full")
        leaveWaiting(me)
        needCoins(me, t.config.gameFee)
        t.players.add(me.uid)
        server.pushTable(t, GameUris.PLAYER_CHANGE, t.players - me.uid)
        if (t.phase == Table.Phase.MATCHING && t.full) matched(t)
        return notifyOf(state, t)
    }

    private fun Call.invite(): Any? {
        val t = team()
        if (uid !in t.players) throw ApiError(Codes.NO_PERMISSION, "not in the team")
        params.getAsJsonArray("playerIds")?.forEach { t.invited.add(it.asLong) }
        return null
    }

    private fun Call.kick(): Any? {
        val t = creatorTeam()
        val who = needLong("playerId")
        if (who !in t.players || who == uid) throw ApiError(Codes.NO_EXIST, "no such player")
        if (t.phase == Table.Phase.PLAYING) throw ApiError(GameCodes.GAME_STARTED, "game started")
        t.players.remove(who)
        server.push(who, GameUris.TEAM_KICK, BeKicked(t.teamCode, who, t.gameId))
        server.pushTable(t, GameUris.PLAYER_CHANGE)
        return null
    }

    private fun Call.startTeam(): Any? {
        val t = creatorTeam()
        if (t.phase == Table.Phase.PLAYING) throw ApiError(GameCodes.GAME_STARTED, "game started")
        if (t.players.size < 2) throw ApiError(Codes.COMMON_OP_ERROR, "not enough players")
        if (!startGame(t)) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "a player has not enough coins")
        return null
    }

    private fun Call.teamMatch(): Any? {
        val t = creatorTeam()
        if (t.phase != Table.Phase.WAITING) throw ApiError(GameCodes.IN_MATCHING, "already matching or playing")
        t.phase = Table.Phase.MATCHING
        server.pushTable(t, GameUris.MATCH_START)
        if (t.full) matched(t) else failLater(t)
        return null
    }

    private fun Call.teamMatchExit(): Any? {
        val t = creatorTeam()
        if (t.phase != Table.Phase.MATCHING) throw ApiError(GameCodes.NOT_IN_MATCHING, "not matching")
        cancelTeamMatch(t)
        return null
    }

    /** A player leaves a table; in a started game that is a loss, and the last one left wins the pot. */
    private fun Call.exitGame(): Any? {
        // A guess game's player leaves through the same call.
        if (GuessGame.leave(server, need("gameId"), me.uid)) return null
        val t = store().tables[need("gameId")]?.takeIf { uid in it.players } ?: throw ApiError(Codes.NO_EXIST, "not in that game")
        if (t.phase != Table.Phase.PLAYING) {
            removePlayer(t, me.uid)
            return null
        }
        val rank = t.players.size
        t.players.remove(me.uid)
        t.results.add(PlayerResult(me.uid, false, rank, 0, 0))
        store().records.add(GameRecord(me.uid, t.config.game, t.config.gameMode, rank, false, 0, System.currentTimeMillis()))
        if (t.players.size == 1) end(server, t, t.players) else server.pushTable(t, GameUris.PLAYER_CHANGE)
        return null
    }

    /** Ends a game with the places of the players still in it ([order], best first): the first takes the pot. */
    internal fun end(server: Server, t: Table, order: List<Long>) {
        val now = System.currentTimeMillis()
        val pot = t.config.gameRewardInfoList.firstOrNull()?.reward ?: 0L
        val places = order.mapIndexed { i, uid -> PlayerResult(uid, i == 0, i + 1, order.size - i, if (i == 0) pot else 0) }
        places.forEach { r ->
            server.state.users[r.playerId]?.let { it.coins += r.reward }
            of(server.state).records.add(GameRecord(r.playerId, t.config.game, t.config.gameMode, r.rank, r.isWinner, r.reward, now))
        }
        val list = places + t.results.sortedBy { it.rank }
        t.phase = Table.Phase.ENDED
        if (t.config.game == 3) server.push(list.map { it.playerId }, GameUris.OKEY101_END, GameOver(t.config.game, t.gameId, t.channel, list))
    }

    /** Plays again: a team's ended table opens again with its code for the caller; a matched one matches anew. */
    private fun Call.restart(): Any? {
        val old = store().tables[need("gameId")] ?: throw ApiError(Codes.NO_EXIST, "no such game")
        if (old.phase != Table.Phase.ENDED) throw ApiError(GameCodes.GAME_IN_PROGRESS, "game not ended")
        if (old.creatorUid == 0L) return singleMatch(old.config.copy(gamePlayers = emptyList()))
        val me = me
        leaveWaiting(me)
        needCoins(me, old.config.gameFee)
        val t = store().byCode(old.teamCode) ?: Table("g" + state.nextId(), old.config, old.creatorUid, old.teamCode, old.channel, System.currentTimeMillis() + 30 * 60_000L)
            .also { store().tables[it.gameId] = it }
        if (me.uid !in t.players) t.players.add(me.uid)
        server.pushTable(t, GameUris.RESTART)
        return null
    }

    private fun Call.playing(): PlayingGame? {
        val t = store().tableOf(me.uid) ?: return null
        val seats = seats(state, t)
        return PlayingGame(t.gameId, t.teamCode, t.expireTime, t.channel, "", t.creatorUid, t.config.copy(gamePlayers = seats), seats)
    }

    /** The caller's records in one game. */
    fun records(state: State, uid: Long, game: Int?): List<GameRecord> = of(state).records.filter { it.uid == uid && (game == null || it.game == game) }
}
