package com.lanlatix.alrivio.message.constant

import com.lanlatix.alrivio.message.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

/**
 * @NAME: MessageUnFollowYouLimitError
 * @DESC: 发送受限错误
 */
class MessageUnFollowYouLimitError : DownloadError(
  ResourceUtils.getString(R.string.message_send_limit_tips)
)
