/*
 * RalsatraState value whose only field, first, defaults to false when omitted.
 */
package app.ralsatra.state

data class InitState(val first: Boolean = false) : RalsatraState
