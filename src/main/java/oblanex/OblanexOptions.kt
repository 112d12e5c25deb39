/*
 * Maps a game type and mode to the score choices offered; MATCH with CLASSIC yields 500 and 1000.
 */
package oblanex

import com.lanlatix.alrivio.module.oblanex.data.OblanexGameMode
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType

/**
 * 不同模式的分数选项
 */
fun getScoreOptions(gameType: OblanexGameType, gameMode: OblanexGameMode): List<Int> {
    // A new type or mode constant makes these when expressions non-exhaustive, so each needs a
    // matching branch.
    return when (gameType) {
        OblanexGameType.MATCH -> {
            when (gameMode) {
                OblanexGameMode.CLASSIC -> {
                    listOf(500, 1000)
                }
            }
        }
    }
}
