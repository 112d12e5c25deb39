package com.lanlatix.alrivio.message.constant

import com.lanlatix.alrivio.message.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

/**
 * @NAME: MessageLevelLowLimitedError
 * @DESC: 等级过低导致发送失败的错误
 */
class MessageLevelLowLimitedError(level: Int = 2) : DownloadError(
  ResourceUtils.getString(R.string.message_send_fail_for_level_limit, level.toString())
)
