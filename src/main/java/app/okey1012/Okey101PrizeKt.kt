/*
 * Maps an Okey101 game type and mode to bet amounts; MATCH with CLASSIC yields 500 and 1000.
 */
package app.okey1012

import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType

fun getBetAmounts(gameType: Okey101GameType, gameMode: Okey101GameMode): List<Int> {
    return when (gameType) {
        Okey101GameType.MATCH -> when (gameMode) {
            Okey101GameMode.CLASSIC -> listOf(500, 1000)
        }
    }
}
