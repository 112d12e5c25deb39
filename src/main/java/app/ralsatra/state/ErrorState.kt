/*
 * Singleton RalsatraState carrying no data; every reference is the same object.
 */
package app.ralsatra.state

object ErrorState : RalsatraState
