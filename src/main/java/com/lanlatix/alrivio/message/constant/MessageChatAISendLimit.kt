package com.lanlatix.alrivio.message.constant

import com.lanlatix.alrivio.message.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

/**
 * @NAME: MessageChatAISendLimit
 * @DESC: AI聊天发送受限错误
 */
class MessageChatAISendLimit : DownloadError(
  ResourceUtils.getString(R.string.message_chat_ai_send_limit)
)
