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

/** A game's stage timer: when the running stage ends, and the task at its end, which a new stage or [cancel] drops. */
internal class StageClock {
    /** When the running stage ends (ms). */
    var end = 0L
        private set
    private var seq = 0L

    /** Starts a stage of [millis]; [next] runs at its end unless another stage starts or [cancel] comes first. */
    fun start(server: Server, millis: Long, next: () -> Unit) {
        end = System.currentTimeMillis() + millis
        val token = ++seq
        server.later(millis) { if (seq == token) next() }
    }

    /** Drops the running stage's end (the game is over). */
    fun cancel() { seq++ }
}

private object GamesTimer {
    val timer = Timer("games", true)
}
