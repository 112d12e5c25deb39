package com.lanlatix.alrivio.module.newludo.data

/**
 * State of a new-Ludo game as LudoManager tracks it; listeners get both ends of each change
 * (onStateTransition). LudoManager starts in LoadingState.
 */
interface GameState

/** Waiting for a match or a game; [loading] turns the match listeners on. */
data class LoadingState(val loading: Boolean = false) : GameState

/**
 * In a game. [needDelayGameStart] is true once the engine is ready for it (onGameReady). The first commit also names it
 * RetryState (LudoViewModel, LudoActivity, LudoSingleMatchFragment, NewLudoServiceImpl: retryable/muted = this flag), as
 * Uno and Okey101 name theirs GamingState/GameStateWithFlag.
 */
data class GamingState(val needDelayGameStart: Boolean, val gameId: String, val mode: LudoGameMode?) : GameState

/** The game ended on a lost connection; the screens reset. */
object NetworkErrorState : GameState

/** The game could not start or go on; the screens reset. */
object ErrorState : GameState

/** No game: match ids and listeners are cleared. */
object IdleState : GameState
