/*
 * Singleton RalsatraState without fields; every reference is the same instance.
 */
package app.ralsatra.state

object WaitingState : RalsatraState
