/*
 * Stateless GameStatus singleton, carrying no data beyond its type.
 */
package oblanex.model

object ReadyState : GameStatus
