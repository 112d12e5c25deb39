/*
 * Data-free singleton RalsatraState; all uses share one instance.
 */
package app.ralsatra.state

object NoneState : RalsatraState
