package app.game

import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode

/**
 * State of an Okey101 game session, held by Okey101Manager and observed by its screens.
 */
sealed interface GameState

/** Waiting for a match; [active] turns the match listeners on. */
data class GameStateLoading(val active: Boolean = false) : GameState

/** No game and no match: the screens go back to the match page. */
object GameStateIdle : GameState

/** The match was cancelled or failed. */
object ClosedStatus : GameState

/** The session was disposed. */
object FinishedStatus : GameState

/** A game room is ready; [flag] is set when the game was started here rather than resumed. */
data class GameStateWithFlag(val flag: Boolean, val gameId: String, val gameMode: Okey101GameMode?) : GameState
