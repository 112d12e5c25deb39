package billing

import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.AppError

/** Maps a failed wallet exchange's server error to the wallet error the screens show. */
object BillingErrorMapper {
    fun convert(error: AppError): AppError = when (error.serverCode) {
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        else -> error
    }
}
