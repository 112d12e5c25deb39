package oblanex.model

/**
 * State of an Oblanex game as OblanexManager tracks it: InitState, MatchingState, ReadyState,
 * GamingState, EndState or IdleState.
 */
interface GameStatus
