/*
 * The API server stand-in's games area: the brain storm quiz that a platform table of game 6 plays. At the start the
 * players get game_brain_start; each round shows a question for its time, the players choose once, a right choice
 * scores; after the rounds the best score wins the table's pot. Later stages reach the app through the game channel
 * room's mic push (micModeInfo "mode" brainGameInfo, [RoomGames]).
 */
package server.games

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State

internal class BrainGame(val table: Table, val questions: List<JsonObject>) {
    var stage = 0
    var round = 0
    var stageEnd = 0L
    var seq = 0L
    val scores = LinkedHashMap<Long, Int>()
    /** Round -> player -> choice. */
    val selects = HashMap<Int, LinkedHashMap<Long, List<Int>>>()
    var order = listOf<Long>()
}

/** Round times (ms) and points; a test may shorten them. */
internal class BrainConfig(var question: Long = 10_000, var settle: Long = 3_000, val points: Int = 10)

object BrainStorm {
    const val GAME = 6
    private const val QUESTION_ROUND = 1
    private const val ROUND_SETTLEMENT = 2
    private const val GAME_OVER = 3

    private class Store {
        val games = HashMap<String, BrainGame>()
        val config = BrainConfig()
    }

    private fun of(state: State) = Stores.of(state, "brain") { Store() }
    internal fun config(state: State) = of(state).config

    /** The game on the channel [roomId] (BrainStormGameInfo); null when none. */
    fun gameInfo(state: State, roomId: Long): Map<String, Any?>? = of(state).games.values.lastOrNull { it.table.channel == roomId }?.let { info(state, it) }

    private fun info(state: State, g: BrainGame): Map<String, Any?> {
        val c = of(state).config
        val q = g.questions.getOrNull(g.round - 1)
        val seats = Platform.seats(state, g.table).map { it.copy(score = g.scores[it.playerId] ?: 0) }
        return mapOf(
            "gameId" to g.table.gameId, "gameStage" to g.stage, "round" to g.round, "totalRound" to g.questions.size,
            "countDownSec" to c.question / 1000, "stageEndMs" to g.stageEnd, "currentServerMs" to System.currentTimeMillis(),
            "maxScore" to g.questions.size * c.points, "channel" to g.table.channel, "gameMeta" to g.table.gameId,
            "currentRound" to q?.let {
                val selects: Map<Long, List<Int>> = if (g.stage == QUESTION_ROUND) emptyMap() else g.selects[g.round].orEmpty()
                mapOf("round" to g.round, "uidToSelect" to selects,
                    "question" to mapOf("content" to it.getAsJsonObject("content"), "answers" to it.getAsJsonArray("answers").mapIndexed { i, a -> mapOf("index" to i, "content" to a) },
                        "correct" to if (g.stage == QUESTION_ROUND) -1 else it.get("correct").asInt))
            },
            "gameOverData" to if (g.stage == GAME_OVER) mapOf("gameId" to g.table.gameId, "isDraw" to isDraw(g),
                "players" to g.order.mapIndexed { i, uid -> GamePlayer(uid, state.users[uid]?.nickname.orEmpty(), rank = i + 1, score = g.scores[uid] ?: 0) }) else null,
            "gamePlayers" to seats,
        )
    }

    private fun isDraw(g: BrainGame) = g.order.size > 1 && g.scores[g.order[0]] == g.scores[g.order[1]]

    /** Starts the quiz of a table that has just started. */
    internal fun start(server: Server, t: Table) {
        val questions = server.state.seedOf("games").getAsJsonObject("b")?.getAsJsonArray("brainQuestions")?.map { it.asJsonObject }.orEmpty()
        val g = BrainGame(t, questions)
        t.players.forEach { g.scores[it] = 0 }
        of(server.state).games[t.gameId] = g
        server.push(t.players, "game_brain_start", info(server.state, g))
        nextRound(server, g)
    }

    private fun stage(server: Server, g: BrainGame, stage: Int, millis: Long, next: () -> Unit) {
        g.stage = stage
        g.stageEnd = System.currentTimeMillis() + millis
        val token = ++g.seq
        RoomGames.changed(server, g.table.channel)
        server.later(millis) { if (g.seq == token && g.table.phase == Table.Phase.PLAYING) next() }
    }

    private fun nextRound(server: Server, g: BrainGame) {
        val c = of(server.state).config
        if (g.round >= g.questions.size) return over(server, g)
        g.round++
        stage(server, g, QUESTION_ROUND, c.question) { settle(server, g) }
    }

    private fun settle(server: Server, g: BrainGame) {
        val c = of(server.state).config
        val correct = g.questions[g.round - 1].get("correct").asInt
        g.selects[g.round].orEmpty().forEach { (uid, choice) -> if (correct in choice) g.scores.merge(uid, c.points, Int::plus) }
        stage(server, g, ROUND_SETTLEMENT, c.settle) { nextRound(server, g) }
    }

    private fun over(server: Server, g: BrainGame) {
        g.order = g.table.players.sortedByDescending { g.scores[it] ?: 0 }
        g.stage = GAME_OVER
        g.seq++
        Platform.end(server, g.table, g.order)
        RoomGames.changed(server, g.table.channel)
    }

    internal fun register(routes: Routes, server: Server) {
        // A player's choice in the running round; once per round.
        routes.post("gamePlatform/gamebrain_answer/v1/answer") {
            val g = of(state).games[need("gameId")]?.takeIf { uid in it.table.players && it.table.phase == Table.Phase.PLAYING }
                ?: throw ApiError(Codes.NO_EXIST, "not in that game")
            if (g.stage != QUESTION_ROUND || g.round != int("round")) throw ApiError(Codes.COMMON_OP_ERROR, "not this round's time")
            val chosen = g.selects.getOrPut(g.round) { LinkedHashMap() }
            if (me.uid in chosen) throw ApiError(Codes.COMMON_OP_ERROR, "already answered")
            chosen[me.uid] = params.getAsJsonArray("select")?.map { it.asInt }.orEmpty()
            null
        }
    }
}
