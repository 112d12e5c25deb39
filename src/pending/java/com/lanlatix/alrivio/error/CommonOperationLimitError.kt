package com.lanlatix.alrivio.error

import base.DownloadError
import com.lanlatix.alrivio.R
import resource.res2String

/**
 * 通用操作频繁 错误
 */
class CommonOperationLimitError : DownloadError(msg = R.string.common_operation_limit.res2String())
