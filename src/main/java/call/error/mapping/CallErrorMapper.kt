/*
 * Converts generic download errors into call-match or wallet error types chosen by the error's
 * server code. Five specific codes map to dedicated error classes, and any other code returns the
 * input untouched.
 */
package call.error.mapping

import com.lanlatix.alrivio.call.constant.CallMatchMustSetTags
import com.lanlatix.alrivio.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.alrivio.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.alrivio.call.constant.CallMatchOrderCompletedError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.DownloadError

object CallErrorMapper {

    fun mapToCallError(error: DownloadError): DownloadError {
        // Mapped errors are new instances built with no arguments, so nothing from the original
        // error object is passed to them.
        return when (error.serverCode) {
            ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code -> CallMatchMustSetTags()
            ServerCode.NO_CHANCE_TO_MATCH.code -> CallMatchNoChanceToMatch()
            ServerCode.MATCH_ORDER_COMPLETED.code -> CallMatchOrderCompletedError()
            ServerCode.NO_FREE_MATCH_TIMES.code -> CallMatchNoFreeTimesError()
            ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
            else -> error
        }
    }
}
