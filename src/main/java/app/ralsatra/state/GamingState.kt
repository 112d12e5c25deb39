/*
 * Immutable RalsatraState holding a game id, an optional mode and a fromEngine flag.
 */
package app.ralsatra.state

import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameMode

data class GamingState(val fromEngine: Boolean, val gameId: String, val gameMode: RalsatraGameMode?) : RalsatraState
