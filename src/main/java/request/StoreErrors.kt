package request

import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.store.data.AlreadyInUseError
import com.lanlatix.alrivio.store.data.GoodAlreadySold
import com.lanlatix.alrivio.store.data.GoodExpiredError
import com.lanlatix.alrivio.store.data.GoodInvalid
import com.lanlatix.frame.base.AppError

/**
 * The error a failed store request (buy, use, good id) shows: the store's own errors for the codes
 * it knows, named after the good's kind (goodName) where the message needs it; any other code keeps
 * the server's message.
 */
fun createError(goodName: String, code: Int, msg: String = ""): AppError = when (code) {
    ServerCode.GOODS_EXPIRED.code -> GoodExpiredError(goodName)
    ServerCode.ALREADY_IN_USE.code -> AlreadyInUseError(goodName)
    ServerCode.GOOD_ALREADY_SOLD.code -> GoodAlreadySold()
    ServerCode.GOOD_INVALID.code -> GoodInvalid()
    ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
    else -> AppError(msg = msg, code = code)
}
