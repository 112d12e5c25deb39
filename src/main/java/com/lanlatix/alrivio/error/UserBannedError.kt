/*
 * Error that uses the given message, or the common_banned resource when empty, plus USER_BANNED
 * code and extra.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.network.data.ServerCode
import app.view.res2String

class UserBannedError(msg: String, extra: Any?): DownloadError(msg = if(msg.isEmpty()) R.string.common_banned.res2String() else msg, ServerCode.USER_BANNED.code, extra = extra)
