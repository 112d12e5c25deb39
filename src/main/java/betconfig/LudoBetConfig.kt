package betconfig

import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType

/**
 * The bet amounts a Ludo match offers for a mode until the server's list has been loaded (or when
 * it leaves a mode out). CHOSEN amounts, as Okey101's match offers (getBetAmounts): the tree names
 * none for Ludo. Like getBetAmounts, a new type or mode needs an entry here.
 */
fun getDefaultBetCoins(gameType: LudoGameType, gameMode: LudoGameMode): List<Int> {
    return when (gameType) {
        LudoGameType.MATCH -> when (gameMode) {
            LudoGameMode.CLASSIC, LudoGameMode.QUICK, LudoGameMode.SURVIVE -> listOf(500, 1000)
        }
    }
}
