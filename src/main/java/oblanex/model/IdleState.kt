/*
 * Stateless GameStatus singleton, so every use shares one instance.
 */
package oblanex.model

object IdleState : GameStatus
