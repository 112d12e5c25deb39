/* The API server stand-in's games area: where its parts keep their state, one store per server (the area objects are shared). */
package server.games

import java.util.Timer
import java.util.TimerTask
import server.core.Server
import server.core.State

/** Each part's state per server state, made on first use. */
internal object Stores {
    fun <T : Any> of(state: State, key: String, make: () -> T): T = state.area(Stores to key, make)
}

/** Runs [block] after [millis] under the state's lock, as a handler does (a match that times out, a round's end). */
internal fun Server.later(millis: Long, block: () -> Unit) {
    GamesTimer.timer.schedule(object : TimerTask() {
        override fun run() {
            synchronized(state) { runCatching(block).onFailure { log("games: timed task failed: $it") } }
        }
    }, millis)
}

private object GamesTimer {
    val timer = Timer("games", true)
}
