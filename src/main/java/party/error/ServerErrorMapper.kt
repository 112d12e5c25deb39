/*
 * Turns a generic DownloadError into a typed error chosen by server code, so callers can branch on
 * type: invalid param, insufficient currency, function block and operation limit each get their
 * own class.
 */
package party.error

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.moment.constants.CommentError
import com.lanlatix.alrivio.moment.constants.FunctionBlockError
import com.lanlatix.alrivio.moment.constants.InvalidParamError
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.DownloadError

/**
 * 服务端错误码映射
 *
 */
fun mapServerError(error: DownloadError): DownloadError {
    // Starts as the input, so an unmatched code returns the very same error object with message
    // and code intact.
    var ret = error
    val code = error.serverCode
    if (code == ServerCode.INVALID_PARAM.code) {
        ret = InvalidParamError()
    } else if (code == ServerCode.CURRENCY_NOT_ENOUGH.code) {
        ret = CurrencyNotSufficientError()
    } else if (code == ServerCode.FUNCTION_BLOCK.code) {
        ret = FunctionBlockError()
    } else if (code == ServerCode.OPERATION_LIMIT.code) {
        ret = CommentError()
    }
    return ret
}
