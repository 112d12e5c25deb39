/*
 * The API server stand-in's games area: the guess game of a room's seats. Players take seats and get ready; when all
 * seated (two or more) are ready the game runs its rounds: a question, a rush to grab the answer (game_guess_grab_result
 * to the room; the first grabber gets credentials for the round's speech recognizer), the grabber's answer scored by
 * the question's answers, the round's and the game's settlement. Stages end by their time. The game reaches the app in
 * the room's mic push ([RoomGames]); a match finds a room with a free seat (URI_MATCH_ROOM_NOTIFY). Each game costs the
 * players one of the day's energy.
 */
package server.games

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID

internal class GuessRoom(val roomId: Long) {
    val seats = sortedMapOf<Int, Long>()
    val ready = linkedSetOf<Long>()
    var gameId = ""
    var stage = 0
    var round = 0
    var question: JsonObject? = null
    val shown = mutableSetOf<Int>()
    val scores = LinkedHashMap<Long, Int>()
    val health = LinkedHashMap<Long, Int>()
    var grabber = 0L
    var answerResult: Boolean? = null
    var attempts = 0
    val clock = StageClock()
    var roundEnd = 0L
    var winners = listOf<Long>()
    var players = listOf<Long>()
    /** The running ready countdown (0: none). */
    var readyEnd = 0L
}

/** Stage times (ms), rounds and the day's energy; a test may shorten the times. */
internal class GuessConfig {
    var roundStart = 3_000L
    var rush = 10_000L
    var answering = 20_000L
    var settle = 3_000L
    var rounds = 3
    var energy = 5
    /** How long seated players have to get ready once another is ready, before they lose the seat. */
    var readyWait = 30_000L
}

object GuessGame {
    private const val NO_INIT = 0
    private const val ROUND_START = 1
    private const val ANSWERING = 2
    private const val ANSWER_RUSH = 3
    private const val ANSWERING_SETTLEMENT = 4
    private const val ROUND_SETTLEMENT = 5
    private const val GAME_OVER = 6
    private const val GUESS = 7
    private const val NO_CHANCE_TO_MATCH = 927
    private const val SEATS = 6

    private class Store {
        val rooms = HashMap<Long, GuessRoom>()
        val config = GuessConfig()
        /** uid -> (day, games played that day). */
        val played = HashMap<Long, Pair<LocalDate, Int>>()
        val waiting = linkedSetOf<Long>()
    }

    private fun of(state: State) = Stores.of(state, "guess") { Store() }
    internal fun config(state: State) = of(state).config

    private fun questions(state: State) = state.seedOf("games").getAsJsonObject("b")?.getAsJsonArray("guessQuestions")?.map { it.asJsonObject }.orEmpty()

    private fun energyLeft(state: State, uid: Long): Int {
        val today = LocalDate.now(ZoneOffset.UTC)
        val used = of(state).played[uid]?.takeIf { it.first == today }?.second ?: 0
        return (of(state).config.energy - used).coerceAtLeast(0)
    }

    /** Takes a user out of the match queue; false when the user was not waiting for a guess room. */
    fun cancelWait(state: State, uid: Long): Boolean = of(state).waiting.remove(uid)

    /** A player leaves a running game (the common player exit): off its seat, out of the ready ones; false when not in it. */
    internal fun leave(server: Server, gameId: String, uid: Long): Boolean {
        val g = of(server.state).rooms.values.firstOrNull { it.gameId == gameId && uid in it.players } ?: return false
        g.ready.remove(uid)
        if (g.seats.values.remove(uid)) RoomGames.seat(server, g.roomId, uid, null)
        RoomGames.changed(server, g.roomId)
        return true
    }

    /** The room's guess game (GuessGameInfo); null when no one has taken a guess seat there. */
    fun gameInfo(state: State, roomId: Long): Map<String, Any?>? {
        val g = of(state).rooms[roomId] ?: return null
        val now = System.currentTimeMillis()
        val q = g.question
        val answers = q?.getAsJsonArray("answers")?.mapIndexed { i, a -> answer(i, a.asJsonObject, i in g.shown) }.orEmpty()
        val seated = g.seats.entries.associate { it.value to it.key }
        return mapOf(
            "gameId" to g.gameId, "gameStage" to g.stage, "round" to g.round, "readyUids" to g.ready, "gameMeta" to g.gameId,
            "roundCountDownSec" to ((g.roundEnd - now) / 1000).coerceAtLeast(0), "stageCountDownSec" to ((g.clock.end - now) / 1000).coerceAtLeast(0),
            "roundEndMill" to g.roundEnd, "stageEndMill" to g.clock.end, "currentServerMs" to now, "settlementDelaySwitch" to false,
            "currentRoundData" to q?.let {
                mapOf("round" to g.round, "question" to mapOf("content" to it.getAsJsonObject("content"), "answers" to answers.filter { a -> a["show"] == true }),
                    "answers" to answers, "uidToScore" to g.scores, "uidToHealth" to g.health)
            },
            "currentStageData" to mapOf("stageUid" to g.grabber, "answerResult" to g.answerResult),
            "gamePlayers" to (if (g.stage == NO_INIT) g.seats.values.toList() else g.players).map { uid ->
                val u = state.users[uid]
                GamePlayer(uid, u?.nickname.orEmpty(), u?.avatar.orEmpty(), u?.avatar.orEmpty(), micIndex = seated[uid] ?: -1,
                    score = g.scores[uid] ?: 0, playerGameState = if (uid in g.seats.values || g.stage == NO_INIT) 1 else 2)
            },
            "overData" to if (g.stage == GAME_OVER) mapOf("players" to g.players.map { GamePlayer(it, state.users[it]?.nickname.orEmpty(), score = g.scores[it] ?: 0) },
                "isDraw" to (g.winners.size > 1), "winners" to g.winners) else null,
        )
    }

    /** An answer as the app reads it; its text and score only once shown. */
    private fun answer(i: Int, a: JsonObject, shown: Boolean) = mapOf(
        "index" to i, "content" to if (shown) a.getAsJsonObject("content") else JsonObject(), "score" to if (shown) a.get("score").asInt else 0, "show" to shown,
    )

    /** Starts [stage]; the room hears of it at once, or [pushAfter] ms later. */
    private fun stage(server: Server, g: GuessRoom, stage: Int, millis: Long, pushAfter: Long = 0, next: () -> Unit) {
        g.stage = stage
        g.clock.start(server, millis, next)
        if (pushAfter == 0L) RoomGames.changed(server, g.roomId) else server.later(pushAfter) { RoomGames.changed(server, g.roomId) }
    }

    /** Seated players not ready are told the countdown; when it ends they lose their seats, and a full ready table starts. */
    private fun readyCountdown(server: Server, g: GuessRoom) {
        val wait = of(server.state).config.readyWait
        g.readyEnd = System.currentTimeMillis() + wait
        val end = g.readyEnd
        server.push(g.seats.values - g.ready, "URI_GUESS_KICK_MIC_COUNTDOWN_NOTIFY", mapOf("countDownSec" to wait / 1000))
        server.later(wait) {
            if (g.readyEnd != end || g.stage != NO_INIT) return@later
            g.readyEnd = 0
            val late = g.seats.values.filter { it !in g.ready }
            g.seats.values.removeAll(late.toSet())
            late.forEach { RoomGames.seat(server, g.roomId, it, null) }
            server.push(late, "URI_GAME_AUTO_KICK_MIC_NOTIFY", mapOf("fromSystem" to true))
            if (g.seats.size >= 2 && g.ready.containsAll(g.seats.values)) startGame(server, g) else RoomGames.changed(server, g.roomId)
        }
    }

    private fun startGame(server: Server, g: GuessRoom) {
        g.readyEnd = 0
        val s = of(server.state)
        val today = LocalDate.now(ZoneOffset.UTC)
        g.players = g.seats.values.toList()
        g.players.forEach { uid -> s.played[uid] = today to ((s.played[uid]?.takeIf { it.first == today }?.second ?: 0) + 1) }
        g.gameId = "guess" + server.state.nextId()
        g.scores.clear(); g.health.clear()
        g.players.forEach { g.scores[it] = 0; g.health[it] = 3 }
        g.round = 0
        nextRound(server, g)
    }

    private fun nextRound(server: Server, g: GuessRoom) {
        val c = of(server.state).config
        val qs = questions(server.state)
        if (g.round >= c.rounds || qs.isEmpty()) return over(server, g)
        g.round++
        g.question = qs[(g.round - 1) % qs.size]
        g.shown.clear(); g.attempts = 0; g.grabber = 0; g.answerResult = null
        g.roundEnd = System.currentTimeMillis() + c.roundStart + 3 * (c.rush + c.answering + c.settle) + c.settle
        stage(server, g, ROUND_START, c.roundStart) { rush(server, g) }
    }

    private fun rush(server: Server, g: GuessRoom) {
        g.grabber = 0; g.answerResult = null
        stage(server, g, ANSWER_RUSH, of(server.state).config.rush) { roundSettle(server, g) }
    }

    private fun settleAnswer(server: Server, g: GuessRoom) {
        val total = g.question?.getAsJsonArray("answers")?.size() ?: 0
        val more = g.shown.size < total && g.attempts < 3
        stage(server, g, ANSWERING_SETTLEMENT, of(server.state).config.settle) { if (more) rush(server, g) else roundSettle(server, g) }
    }

    private fun roundSettle(server: Server, g: GuessRoom) {
        g.question?.getAsJsonArray("answers")?.let { a -> g.shown.addAll(0 until a.size()) }
        stage(server, g, ROUND_SETTLEMENT, of(server.state).config.settle) { nextRound(server, g) }
    }

    private fun over(server: Server, g: GuessRoom) {
        val top = g.scores.values.maxOrNull() ?: 0
        g.winners = g.scores.filterValues { it == top && top > 0 }.keys.toList()
        g.stage = GAME_OVER
        g.clock.cancel()
        g.ready.clear()
        RoomGames.changed(server, g.roomId)
    }

    private fun Call.room(): GuessRoom = of(state).rooms[needLong("roomId")] ?: throw ApiError(Codes.NO_EXIST, "no guess game")
    private fun Call.game(): GuessRoom = of(state).rooms.values.firstOrNull { it.gameId == need("gameId") && it.stage != GAME_OVER }
        ?: throw ApiError(Codes.NO_EXIST, "no such game")

    internal fun register(routes: Routes, server: Server) {
        routes.post("gamePlatform/guess/player/join") {
            val me = me
            val roomId = needLong("roomId")
            val g = of(state).rooms.getOrPut(roomId) { GuessRoom(roomId) }
            if (g.stage != NO_INIT && g.stage != GAME_OVER) throw ApiError(GameCodes.GAME_STARTED, "game started")
            // The room's seat (MicIndex 1..6; 0: the first free one), which the room's seats show too.
            val asked = int("jaldeVik") ?: throw ApiError(Codes.INVALID_PARAM, "missing jaldeVik")
            val free = (1..SEATS).firstOrNull { it !in g.seats || g.seats[it] == me.uid }
            val want = if (asked == 0) free ?: throw ApiError(Codes.COMMON_OP_ERROR, "no free seat") else asked
            if (want !in 1..SEATS || g.seats[want].let { it != null && it != me.uid }) throw ApiError(Codes.COMMON_OP_ERROR, "seat taken")
            val seat = RoomGames.seat(server, roomId, me.uid, want) ?: want
            g.seats.values.remove(me.uid)
            g.seats[seat] = me.uid
            if (g.stage == GAME_OVER) { g.stage = NO_INIT; g.question = null }
            RoomGames.changed(server, roomId)
            // Users waiting for a match are sent to a room with a free seat.
            if (g.seats.size < SEATS) of(state).waiting.toList().forEach { uid ->
                of(state).waiting.remove(uid)
                server.push(uid, "URI_MATCH_ROOM_NOTIFY", mapOf("roomId" to roomId, "gameType" to GUESS))
            }
            0
        }
        // A player leaves a seat (the app sends its own uid) or the seats' first player removes one.
        routes.post("gamePlatform/guess/player/kick") {
            val g = room()
            val who = needLong("micUid")
            if (who != uid && g.seats.values.firstOrNull() != uid) throw ApiError(Codes.NO_PERMISSION, "not allowed")
            if (!g.seats.values.remove(who)) throw ApiError(Codes.NO_EXIST, "not seated")
            RoomGames.seat(server, g.roomId, who, null)
            g.ready.remove(who)
            if (who != uid) server.push(who, "URI_GAME_AUTO_KICK_MIC_NOTIFY", mapOf("fromSystem" to false))
            RoomGames.changed(server, g.roomId)
            0
        }
        routes.post("gamePlatform/guess/readyGame") {
            val me = me
            val g = room()
            if (me.uid !in g.seats.values) throw ApiError(Codes.NO_PERMISSION, "not seated")
            if (g.stage != NO_INIT) throw ApiError(GameCodes.GAME_STARTED, "game started")
            if (int("op") == 1) {
                if (energyLeft(state, me.uid) == 0) throw ApiError(NO_CHANCE_TO_MATCH, "no energy left today")
                g.ready.add(me.uid)
            } else g.ready.remove(me.uid)
            if (g.seats.size >= 2 && g.ready.containsAll(g.seats.values)) startGame(server, g)
            else {
                if (g.ready.isNotEmpty() && g.seats.size >= 2 && g.readyEnd == 0L) readyCountdown(server, g)
                RoomGames.changed(server, g.roomId)
            }
            0
        }
        routes.post("gamePlatform/guess/restart") {
            val g = room()
            if (g.stage != GAME_OVER) throw ApiError(GameCodes.GAME_IN_PROGRESS, "game not over")
            g.stage = NO_INIT
            g.question = null
            g.ready.clear()
            RoomGames.changed(server, g.roomId)
            energyLeft(state, me.uid)
        }
        routes.post("gamePlatform/gameguess_answer/v1/grab") {
            val me = me
            val g = game()
            if (me.uid !in g.players || g.round != int("round")) throw ApiError(Codes.NO_PERMISSION, "not in this round")
            val first = g.stage == ANSWER_RUSH && g.grabber == 0L
            if (first) {
                g.grabber = me.uid
                g.attempts++
                // The room hears of the answering stage after the grabber has this answer, as from a push service behind
                // the request: the app opens the grabber's speech recognition with the answer's credentials on that push.
                stage(server, g, ANSWERING, of(state).config.answering, pushAfter = 500) { g.answerResult = false; settleAnswer(server, g) }
            }
            server.pushRoom(g.roomId, "game_guess_grab_result", mapOf("uid" to me.uid, "gameId" to g.gameId, "round" to g.round, "isFirst" to first, "ts" to System.currentTimeMillis()))
            // The first grabber gets the round's speech recognizer and short-lived credentials for it, made per grab.
            val credential = if (first) mapOf("token" to UUID.randomUUID().toString(), "tmpSecretId" to UUID.randomUUID().toString(),
                "tmpSecretKey" to UUID.randomUUID().toString(), "recognizer" to "guess-answer", "range" to "global",
                "expirationTimeMillis" to System.currentTimeMillis() + 10 * 60_000) else null
            mapOf("isFirst" to first, "round" to g.round, "gameId" to g.gameId, "credentialInfo" to credential)
        }
        // The grabber's answer: each choice is matched to the question's answers (by text or index); a final one scores.
        routes.post("gamePlatform/gameguess_answer/v1/answer") {
            val me = me
            val g = game()
            if (g.stage != ANSWERING || g.grabber != me.uid) throw ApiError(Codes.NO_PERMISSION, "not your turn")
            val answers = g.question?.getAsJsonArray("answers")?.map { it.asJsonObject }.orEmpty()
            val select = params.getAsJsonArray("select")?.map { it.asString }.orEmpty()
            val hit = select.associateWith { s ->
                answers.indexOfFirst { a -> s == answers.indexOf(a).toString() || a.getAsJsonObject("content").entrySet().any { it.value.asString.equals(s, true) } }
            }
            if (bool("isFinal") == true) {
                val found = hit.values.firstOrNull { it >= 0 && it !in g.shown }
                g.answerResult = found != null
                if (found != null) {
                    g.shown.add(found)
                    g.scores.merge(me.uid, answers[found].get("score").asInt, Int::plus)
                } else g.health.merge(me.uid, -1, Int::plus)
                settleAnswer(server, g)
            }
            mapOf("matchResult" to hit.mapValues { if (it.value >= 0) 1.0 else 0.0 })
        }
        routes.post("gamePlatform/guess/todayEnergy") {
            val left = energyLeft(state, me.uid)
            val midnight = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
            mapOf("energy" to left, "todayLimit" to (left == 0), "nextAddCountdownSec" to midnight - System.currentTimeMillis() / 1000)
        }
        // A match into a guess room: one with a free seat and no game running now, else the user waits for one.
        routes.post("gamePlatform/match/singleRoom/add") {
            val me = me
            if (energyLeft(state, me.uid) == 0) throw ApiError(NO_CHANCE_TO_MATCH, "no energy left today")
            val room = of(state).rooms.values.firstOrNull { (it.stage == NO_INIT || it.stage == GAME_OVER) && it.seats.size in 1 until SEATS && me.uid !in it.seats.values }
            if (room == null) of(state).waiting.add(me.uid)
            else server.push(me.uid, "URI_MATCH_ROOM_NOTIFY", mapOf("roomId" to room.roomId, "gameType" to GUESS))
            mapOf("roomId" to (room?.roomId ?: 0L), "matching" to (room == null))
        }
    }
}
