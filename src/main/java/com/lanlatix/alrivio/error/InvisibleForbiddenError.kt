package com.lanlatix.alrivio.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.network.data.ServerCode
import app.view.res2String

/**
 * 隐身用户 错误
 */
class InvisibleForbiddenError : DownloadError(msg = R.string.common_invisible_forbidden.res2String(), ServerCode.INVISIABLE_FORBIDDEN.code)
