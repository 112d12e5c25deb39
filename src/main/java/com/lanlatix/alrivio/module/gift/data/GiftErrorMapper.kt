/*
 * Translates a failed request's server code into a gift-specific DownloadError subclass so callers
 * can branch on the error type; codes with no mapping pass through as the same error object.
 */
package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.gift.data.GiftInvalidError

object GiftErrorMapper {
    fun mapError(error: DownloadError): DownloadError {
        return when (error.serverCode) {
            ServerCode.VIP_GIFT_LIMIT.code -> {
                GiftSendVipGiftError()
            }
            ServerCode.GIFT_INVALID.code -> {
                GiftInvalidError()
            }
            ServerCode.CURRENCY_NOT_ENOUGH.code -> {
                CurrencyNotSufficientError()
            }
            ServerCode.OP_COUNT_LIMIT.code -> {
                GiftCustomTimesLimitError()
            }
            ServerCode.COIN_CONSUME_TOO_MUCH_TODAY.code -> {
                GiftTodayCoinConsumeLimitedError()
            }
            ServerCode.LIMIT_TIME_GIFT_INVALID.code -> {
                // The only mapping that carries the server's message over into the new error.
                LimitTimeGiftInvalidError(error.msg)
            }
            else -> {
                // Unmatched codes keep the original error, including its message and code.
                error
            }
        }
    }
}
