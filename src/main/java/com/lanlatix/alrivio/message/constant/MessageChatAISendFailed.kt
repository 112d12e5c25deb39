package com.lanlatix.alrivio.message.constant

import com.lanlatix.alrivio.message.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

/**
 * @NAME: MessageChatAISendFailed
 * @DESC: AI聊天请求失败错误
 */
class MessageChatAISendFailed : DownloadError(
  ResourceUtils.getString(R.string.message_chat_ai_request_failed)
)
