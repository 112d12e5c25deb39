/*
 * Narrows an error to IdOccupyError when its server code is the gift-good id-occupy code and
 * returns any other error as the same instance. IdOccupyError is built without arguments, so
 * nothing from the original error is passed to it.
 */
package app.gift.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.module.backpack.data.IdOccupyError
import com.lanlatix.alrivio.network.data.ServerCode

/**
 * 映射ID被占用的错误
 * 如果服务端返回错误码为GIFT_GOOD_ID_OCCUPY，则转换为IdOccupyError，否则返回原始错误
 *
 * @param error 原始错误
 * @return 映射后的错误
 */
fun mapIdOccupyError(error: DownloadError): DownloadError {
    return when (error.serverCode) {
        ServerCode.GIFT_GOOD_ID_OCCUPY.code -> IdOccupyError()
        else -> error
    }
}
