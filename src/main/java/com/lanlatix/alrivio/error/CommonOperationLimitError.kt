package com.lanlatix.alrivio.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import app.view.res2String

/**
 * 通用操作频繁 错误
 */
class CommonOperationLimitError : DownloadError(msg = R.string.common_operation_limit.res2String())
