/*
 * GameState with a single first flag, false unless given.
 */
package uno

data class InitState(val first: Boolean = false) : GameState
