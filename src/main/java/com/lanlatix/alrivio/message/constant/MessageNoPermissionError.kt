package com.lanlatix.alrivio.message.constant

import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

/**
 * @NAME: MessageNoPermissionError
 * @DESC: 没有权限错误
 */
class MessageNoPermissionError : DownloadError(
  ResourceUtils.getString(R.string.common_no_permission)
)
