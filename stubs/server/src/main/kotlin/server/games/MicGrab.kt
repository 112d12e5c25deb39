/*
 * The API server stand-in's games area: the mic grab (sing) game of a mic-grab room. Players on the seats get ready;
 * the starter starts; each round the leader sings a song's first part, the others grab the mic, the first grabber sings
 * the second part and is judged by finishing it in time (score up; else a life lost, out at none left). After the
 * rounds the ranking goes to the room (GAME_MIC_GRAB_RESULT_LIST) and a new game waits. Scores go to the room as
 * MIC_COMMON_STAT_PUSH. The round state reaches the app in the room's mic push ([RoomGames]). Signed singers (the
 * profile area's signed anchors) send recordings of the library's songs for review.
 */
package server.games

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.profile.AnchorHandlers

internal class MicGrabGame(val roomId: Long, val gameId: String) {
    var status = 1
    var starter: Long? = null
    val ready = linkedSetOf<Long>()
    val players = mutableListOf<Long>()
    val health = LinkedHashMap<Long, Int>()
    val grabs = LinkedHashMap<Long, Int>()
    val sung = LinkedHashMap<Long, Int>()
    val scores = LinkedHashMap<Long, Long>()
    var round = 0
    var song: JsonObject? = null
    var leader = 0L
    var singer = 0L
    var finished = false
    var result: Int? = null
    val clock = StageClock()
}

/** Stage times (ms) and rounds; a test may shorten them. The app lets the singer tap Finish in the singing stage's last [finish] ms. */
internal class MicGrabConfig(var countDown: Long = 3_000, var grab: Long = 5_000, var show: Long = 2_000, var singPart: Long = 15_000, var finish: Long = 5_000, var rounds: Int = 5)

object MicGrab {
    private const val PREPARE = 1
    private const val START_GAME = 3
    private const val LEADER_SING = 4
    private const val GRAB_MIC_COUNT_DOWN = 5
    private const val GRAB_MIC = 6
    private const val GRAB_MIC_RESULT = 7
    private const val SINGER_SING = 8
    private const val EVALUATE = 9
    private const val EVALUATE_RESULT = 10

    private class Store {
        val games = HashMap<Long, MicGrabGame>()
        /** Each singer's recordings sent for review (RecordX), newest last. */
        val recordings = HashMap<Long, MutableList<Map<String, Any>>>()
        val config = MicGrabConfig()
    }

    private fun of(state: State) = Stores.of(state, "micGrab") { Store() }
    internal fun config(state: State) = of(state).config
    private fun songs(state: State) = state.seedOf("games").getAsJsonObject("b")?.getAsJsonArray("songs")?.map { it.asJsonObject }.orEmpty()

    /** The room's mic grab game; one waiting to start is made for a room that has none (the room is in mic-grab mode). */
    internal fun game(state: State, roomId: Long): MicGrabGame = of(state).games.getOrPut(roomId) { MicGrabGame(roomId, "mg" + state.nextId()) }

    /** The round as the app parses it from micModeInfo "mode" gameInfo (EldeViaRoundInfo, a JSON text), and the starter. */
    fun modeInfo(server: Server, roomId: Long): Map<String, Any?> {
        val g = game(server.state, roomId)
        val song = g.song?.let { s ->
            mapOf("id" to s.get("id").asLong, "uid" to 0, "avatarUrl" to "", "name" to "", "songName" to s.get("songName").asString,
                "author" to s.get("author").asString,
                "lyricInfos" to s.getAsJsonArray("parts").map { p -> mapOf("lyric" to p.asJsonObject.getAsJsonArray("lyric"), "duration" to p.asJsonObject.get("duration").asLong) })
        }
        val left = (g.clock.end - System.currentTimeMillis()).coerceAtLeast(0)
        // The app counts in whole seconds: the grab bar over the grab stage's rest, the singer's Finish after the rest less the finish window.
        fun seconds(ms: Long) = (ms.coerceAtLeast(0) + 999) / 1000
        val starter = starter(g)
        val round = mapOf(
            "gameId" to g.gameId, "roomId" to roomId, "status" to g.status, "gameStarterUid" to starter, "leaderUid" to g.leader,
            "singerUid" to g.singer, "roundNo" to g.round, "songInfo" to song, "totalCount" to of(server.state).config.rounds, "currentCount" to g.round,
            "grabCountDown" to if (g.status == GRAB_MIC || g.status == GRAB_MIC_COUNT_DOWN) seconds(left) else 0,
            "singCountDown" to when (g.status) { SINGER_SING -> seconds(left - of(server.state).config.finish); LEADER_SING -> seconds(left); else -> 0 },
            "evaluateResult" to g.result,
        )
        return mapOf("gameInfo" to server.gson.toJson(round), "gameStarter" to starter)
    }

    /** Who starts the game: before the start the first player ready (the app gives that player the start button). */
    private fun starter(g: MicGrabGame): Long? = g.starter ?: g.ready.firstOrNull()

    /** A seat's game info (UserMicGameInfo) for the room area's seats; null when the user is not in the game. */
    fun seatInfo(state: State, roomId: Long, uid: Long): Map<String, Any?>? {
        val g = of(state).games[roomId] ?: return null
        if (uid !in g.ready && uid !in g.players) return null
        val status = when { g.status == PREPARE -> if (uid in g.ready) 1 else 0; (g.health[uid] ?: 0) <= 0 -> 2; else -> 1 }
        return mapOf("gameId" to g.gameId, "gameUid" to uid, "userGameStatus" to status, "health" to (g.health[uid] ?: 0), "micGameInfoStr" to "{}")
    }

    private fun stats(g: MicGrabGame): Map<String, Any> {
        val ranked = g.scores.entries.sortedByDescending { it.value }
        return mapOf("roomId" to g.roomId, "currencyType" to 6, "ts" to System.currentTimeMillis(),
            "micUserValueStat" to ranked.mapIndexed { i, (uid, v) -> uid.toString() to mapOf("statRank" to i + 1, "value" to v) }.toMap())
    }

    private fun stage(server: Server, g: MicGrabGame, status: Int, millis: Long, next: () -> Unit) {
        g.status = status
        g.clock.start(server, millis, next)
        RoomGames.changed(server, g.roomId)
    }

    private fun alive(g: MicGrabGame) = g.players.filter { (g.health[it] ?: 0) > 0 }

    private fun nextRound(server: Server, g: MicGrabGame) {
        val c = of(server.state).config
        val songs = songs(server.state)
        if (g.round >= c.rounds || songs.isEmpty() || alive(g).size < 2) return over(server, g)
        g.round++
        g.song = songs[(g.round - 1) % songs.size]
        g.leader = alive(g)[(g.round - 1) % alive(g).size]
        g.singer = 0; g.finished = false; g.result = null
        stage(server, g, LEADER_SING, c.singPart) {
            stage(server, g, GRAB_MIC_COUNT_DOWN, c.countDown) {
                stage(server, g, GRAB_MIC, c.grab) { grabbed(server, g) }
            }
        }
    }

    private fun grabbed(server: Server, g: MicGrabGame) {
        val c = of(server.state).config
        if (g.singer == 0L) return stage(server, g, GRAB_MIC_RESULT, c.show) { nextRound(server, g) }
        stage(server, g, GRAB_MIC_RESULT, c.show) { stage(server, g, SINGER_SING, c.singPart) { evaluate(server, g) } }
    }

    /** The singer who finished the part in time succeeds (1); otherwise fails (2) and loses a life, out at none (3). */
    private fun evaluate(server: Server, g: MicGrabGame) {
        val c = of(server.state).config
        stage(server, g, EVALUATE, c.show) {
            if (g.finished) {
                g.result = 1
                g.sung.merge(g.singer, 1, Int::plus)
                g.scores.merge(g.singer, 1, Long::plus)
                server.pushRoom(g.roomId, "MIC_COMMON_STAT_PUSH", stats(g))
            } else {
                g.health.merge(g.singer, -1, Int::plus)
                g.result = if ((g.health[g.singer] ?: 0) <= 0) 3 else 2
            }
            stage(server, g, EVALUATE_RESULT, c.show) { nextRound(server, g) }
        }
    }

    private fun over(server: Server, g: MicGrabGame) {
        val state = server.state
        val ranked = g.players.sortedByDescending { g.scores[it] ?: 0 }
        val results = ranked.mapIndexed { i, uid ->
            val u = state.users[uid]
            val grabs = g.grabs[uid] ?: 0
            mapOf("rank" to i + 1, "playerId" to uid, "playerName" to u?.nickname, "playerAvatarUrl" to u?.avatar, "level" to 0,
                "grabSuccessNum" to grabs, "singSuccessRatio" to if (grabs == 0) 0 else (g.sung[uid] ?: 0) * 100 / grabs)
        }
        server.pushRoom(g.roomId, "GAME_MIC_GRAB_RESULT_LIST", mapOf("roomId" to g.roomId, "gameId" to g.gameId, "resultList" to results))
        g.clock.cancel()
        of(state).games[g.roomId] = MicGrabGame(g.roomId, "mg" + state.nextId())
        RoomGames.changed(server, g.roomId)
    }

    private fun Call.current(): MicGrabGame {
        val g = game(state, needLong("roomId"))
        if (g.gameId != need("gameId")) throw ApiError(Codes.NO_EXIST, "no such game")
        return g
    }

    internal fun register(routes: Routes, server: Server) {
        routes.post("game/mic_grab/ready") {
            val g = current()
            if (g.status != PREPARE) throw ApiError(GameCodes.GAME_STARTED, "game started")
            g.ready.add(me.uid)
            RoomGames.changed(server, g.roomId)
            null
        }
        routes.post("game/mic_grab/start") {
            val g = current()
            if (g.status != PREPARE) throw ApiError(GameCodes.GAME_STARTED, "game started")
            if (me.uid != starter(g)) throw ApiError(Codes.NO_PERMISSION, "not the starter")
            if (g.ready.size < 2) throw ApiError(Codes.COMMON_OP_ERROR, "not enough players")
            g.starter = me.uid
            g.players.addAll(g.ready)
            g.players.forEach { g.health[it] = 3; g.scores[it] = 0 }
            server.pushRoom(g.roomId, "MIC_COMMON_STAT_PUSH", stats(g))
            stage(server, g, START_GAME, of(state).config.countDown) { nextRound(server, g) }
            null
        }
        // Grabs the mic in the grab stage; the first player in wins it.
        routes.post("game/mic_grab") {
            val g = current()
            if (me.uid !in alive(g) || me.uid == g.leader) throw ApiError(Codes.NO_PERMISSION, "not a player of this round")
            if (g.status != GRAB_MIC || g.round != int("roundNo")) throw ApiError(Codes.COMMON_OP_ERROR, "not grab time")
            if (g.singer != 0L) throw ApiError(Codes.COMMON_OP_ERROR, "grabbed already")
            g.singer = me.uid
            g.grabs.merge(me.uid, 1, Int::plus)
            grabbed(server, g)
            null
        }
        routes.post("game/mic_grab/sing_finish") {
            val g = current()
            if (g.status != SINGER_SING || g.singer != me.uid || g.round != int("roundNo")) throw ApiError(Codes.NO_PERMISSION, "not singing")
            g.finished = true
            evaluate(server, g)
            null
        }
        routes.get("activity/getRoomMicValueStat") { stats(game(state, needLong("roomid"))) }
        // A mic-grab room whose game waits for players.
        routes.get("match/mic_grab") {
            mapOf("roomId" to of(state).games.values.firstOrNull { it.status == PREPARE && it.ready.size < 6 && me.uid !in it.ready }?.roomId)
        }
        routes.get("match/mic_grab/switch") { mapOf("show" to songs(state).isNotEmpty()) }
        // Signed singers (the profile area's signed anchors) record songs of the seed's library; each recording waits for review (status 0).
        routes.get("game/mic_grab/song/isAnchor") { AnchorHandlers.of(state, me.uid).agencyId != null }
        routes.post("game/mic_grab/song/update") {
            if (AnchorHandlers.of(state, me.uid).agencyId == null) throw ApiError(Codes.NO_PERMISSION, "not a signed singer")
            val song = songs(state).firstOrNull { it.get("id").asLong == needLong("songId") } ?: throw ApiError(Codes.NO_EXIST, "no such song")
            if (str("partOneUrl").isNullOrEmpty() || str("partTwoUrl").isNullOrEmpty()) throw ApiError(Codes.INVALID_PARAM, "missing recording")
            of(state).recordings.getOrPut(me.uid) { mutableListOf() }.add(mapOf("author" to song.get("author").asString,
                "createTime" to System.currentTimeMillis(), "id" to state.nextId(), "songId" to song.get("id").asLong,
                "lyric" to song.getAsJsonArray("parts").flatMap { p -> p.asJsonObject.getAsJsonArray("lyric").map { it.asString } },
                "songName" to song.get("songName").asString, "status" to 0, "uid" to me.uid))
            null
        }
        routes.post("game/mic_grab/song/page") {
            val name = str("searchName")?.takeIf { it.isNotBlank() }
            val all = songs(state).filter { name == null || it.get("songName").asString.contains(name, true) }
            page(all.map { s ->
                mapOf("author" to s.get("author").asString, "createTime" to 0L, "songId" to s.get("id").asLong, "songName" to s.get("songName").asString,
                    "lyric" to s.getAsJsonArray("parts").flatMap { p -> p.asJsonObject.getAsJsonArray("lyric").map { it.asString } }, "status" to 1, "uid" to 0L)
            })
        }
        routes.post("game/mic_grab/song/userAddRecord") { page(of(state).recordings[me.uid].orEmpty().reversed()) }
    }

    /** A page of [all] by pageNum (from 1) and pageSize. */
    private fun Call.page(all: List<Any>): Map<String, Any> {
        val size = (long("pageSize") ?: 20).toInt().coerceAtLeast(1)
        val num = (long("pageNum") ?: 1).toInt().coerceAtLeast(1)
        return mapOf("current" to num, "hitCount" to false, "optimizeCountSql" to false, "orders" to emptyList<Any>(),
            "pages" to (all.size + size - 1) / size, "records" to all.drop((num - 1) * size).take(size), "searchCount" to false,
            "size" to size, "total" to all.size)
    }
}
