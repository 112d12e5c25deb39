package app.ralsatra.state

/**
 * State of a Ralsatra game as RalsatraManager tracks it: InitState, WaitingState, GamingState,
 * ErrorState or NoneState.
 */
interface RalsatraState
