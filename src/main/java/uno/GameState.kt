package uno

/**
 * State of an UNO game as UnoManager tracks it: InitState, ReadyState, GamingState, EndedState or
 * IdleState.
 */
interface GameState
