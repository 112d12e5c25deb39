/*
 * Turns a server error code and message into a DownloadError. Known message and AI-chat codes each
 * get a dedicated error type, and any other code gets a plain DownloadError that carries msg and
 * errorCode.
 */
package app.message.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.message.constant.MessageChatAIBusy
import com.lanlatix.alrivio.message.constant.MessageChatAISendFailed
import com.lanlatix.alrivio.message.constant.MessageChatAISendLimit
import com.lanlatix.alrivio.message.constant.MessageNoMoreNewError
import com.lanlatix.alrivio.message.constant.MessageNoPermissionError
import com.lanlatix.alrivio.message.constant.MessageUnFollowYouLimitError
import com.lanlatix.alrivio.network.data.ServerCode

/**
 * 将错误码映射为对应的错误类型
 *
 * @param errorCode 服务端返回的错误码
 * @param msg 错误消息
 * @return 映射后的错误对象
 */
fun toMessageError(errorCode: Int, msg: String): DownloadError {
    // The dedicated types are built without arguments, so msg and errorCode reach only the
    // fallback; for example, an unlisted code 5001 with msg "x" yields DownloadError("x", 5001).
    return when (errorCode) {
        ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code -> MessageUnFollowYouLimitError()
        // This code shares MessageUnFollowYouLimitError with the limit-send code above, so the two
        // cannot be told apart by type.
        ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code -> MessageUnFollowYouLimitError()
        ServerCode.MESSAGE_NO_MORE_NEW.code -> MessageNoMoreNewError()
        ServerCode.NO_PERMISSION.code -> MessageNoPermissionError()
        ServerCode.HAS_INCOMPLETE_CHATGPT_MSG.code -> MessageChatAIBusy()
        ServerCode.SEND_CHATGPT_MSG_FAILED.code -> MessageChatAISendFailed()
        ServerCode.SEND_CHAT_AI_MSG_LIMIT.code -> MessageChatAISendLimit()

        else -> DownloadError(msg, errorCode)
    }
}
