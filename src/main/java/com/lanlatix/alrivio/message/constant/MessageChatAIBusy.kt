package com.lanlatix.alrivio.message.constant

import com.lanlatix.alrivio.message.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

/**
 * @NAME: MessageChatAIBusy
 * @DESC: 聊天AI繁忙错误
 */
class MessageChatAIBusy : DownloadError(
  ResourceUtils.getString(R.string.message_chat_ai_busy)
)
