/*
 * Converts a generic DownloadError into a specific error type for three known server codes, so
 * callers can branch on the error class. Any other code returns the same error object unchanged.
 */
package mapper

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.setting.data.FunctionLimitForSensitiveWordError
import com.lanlatix.alrivio.room.chat.data.ChatMuteError
import com.lanlatix.alrivio.room.chat.data.ChatOpenForMicAndAdminError
import com.lanlatix.frame.base.DownloadError

/**
 * 映射服务端错误，有些服务端返回的错误码需要把它转换成对应的错误参数
 */
fun mapServerError(error: DownloadError): DownloadError {
    // Only serverCode is inspected; the new error objects are built with no arguments, so other
    // fields of the incoming error are not carried over.
    return when (error.serverCode) {
        ServerCode.ROOM_CHAT_MUTE.code -> ChatMuteError()
        ServerCode.ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER.code -> ChatOpenForMicAndAdminError()
        ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> FunctionLimitForSensitiveWordError()
        else -> error
    }
}
