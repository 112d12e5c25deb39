/*
 * Maps two server codes to match-specific errors, passing other errors through unchanged.
 */
package app.chat.match

import com.lanlatix.alrivio.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchNoChanceToMatch
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.AppError as AppDownloadError

/**
 * Only serverCode is compared; on a match a new, argument-less error replaces the original.
 */
fun toChatMatchError(error: AppDownloadError): AppDownloadError {
    return when (error.serverCode) {
        ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code -> ChatMatchMustSetTags()
        ServerCode.NO_CHANCE_TO_MATCH.code -> ChatMatchNoChanceToMatch()
        else -> error
    }
}
