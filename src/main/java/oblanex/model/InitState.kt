/*
 * GameStatus for initialization; first defaults to false when omitted.
 */
package oblanex.model

data class InitState(val first: Boolean = false) : GameStatus
