/*
 * GameState carrying the game id, an optional mode and an engine-origin flag.
 */
package uno

import com.lanlatix.alrivio.module.uno.data.UnoGameMode

data class GamingState(val fromEngine: Boolean, val gameId: String, val gameMode: UnoGameMode?) : GameState
