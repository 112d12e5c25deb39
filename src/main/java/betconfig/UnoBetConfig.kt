package betconfig

import com.lanlatix.alrivio.module.uno.data.UnoGameMode
import com.lanlatix.alrivio.module.uno.data.UnoGameType

/**
 * The bet amounts an UNO match offers for a mode until the server's list has been loaded (or when
 * it leaves a mode out). CHOSEN amounts, as Okey101's match offers (getBetAmounts): the tree names
 * none for UNO.
 */
fun getDefaultBetCoins(gameType: UnoGameType, gameMode: UnoGameMode): List<Int> {
    return when (gameType) {
        UnoGameType.MATCH -> when (gameMode) {
            UnoGameMode.CLASSIC -> listOf(500, 1000)
        }
    }
}
