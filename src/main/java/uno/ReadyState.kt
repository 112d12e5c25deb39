/*
 * Stateless singleton GameState with no data, matched by identity.
 */
package uno

object ReadyState : GameState
