/*
 * Converts a DownloadError into a more specific error when its server code signals a currency
 * shortage, a game-coin shortage or a game already in progress.
 */
package app.zalvovo

import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.frame.base.DownloadError

object CocosErrorMapper {
    fun mapServerError(error: DownloadError): DownloadError {
        // Any other code returns the same instance unchanged, and only the in-progress case
        // forwards error.data to the new error.
        return when (error.serverCode) {
            ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
            ServerCode.GAME_COIN_NOT_ENOUGH.code -> GameCoinNotSufficientError()
            ServerCode.GAME_IN_PROGRESS.code -> CocosInGamingError(error.data)
            else -> error
        }
    }
}
