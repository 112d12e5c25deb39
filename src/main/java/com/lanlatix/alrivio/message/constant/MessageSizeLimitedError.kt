package com.lanlatix.alrivio.message.constant

import com.lanlatix.frame.base.DownloadError

/**
 * @NAME: MessageSizeLimitedError
 * @DESC: 消息超限错误，携带限制数量
 */
class MessageSizeLimitedError(count: Int) : DownloadError(
  data = count
)
