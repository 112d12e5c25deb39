/*
 * The API server stand-in's games area: the room activity's match list (worldcup/getGameInfo, the seed's matches)
 * and a room's place among the rooms by what was spent in them (rankboard/getRoomBoardRankInfo, from GameHooks.gift).
 */
package server.games

import server.core.Routes
import server.core.Server
import server.core.State

object WorldCup {
    private fun spent(state: State) = Stores.of(state, "roomSpent") { HashMap<Long, Long>() }

    /** Counts what was spent in a room (GameHooks.gift). */
    internal fun add(state: State, roomId: Long, coins: Long) = spent(state).merge(roomId, coins, Long::plus)

    internal fun register(routes: Routes, server: Server) {
        routes.get("worldcup/getGameInfo") {
            state.seedOf("games").getAsJsonObject("b")?.getAsJsonArray("matches")?.map {
                val o = it.asJsonObject
                mapOf("team1Flag" to server.file(o.get("team1").asString), "team2Flag" to server.file(o.get("team2").asString))
            }.orEmpty()
        }
        // The room's place (0: nothing spent there) and the score it lacks to the place above.
        routes.get("rankboard/getRoomBoardRankInfo") {
            val roomId = needLong("roomId")
            val ranked = spent(state).entries.sortedByDescending { it.value }
            val i = ranked.indexOfFirst { it.key == roomId }
            val gap = if (i > 0) ranked[i - 1].value - ranked[i].value else 0L
            mapOf("talriLix" to i + 1, "rankScoreGap" to gap)
        }
    }
}
