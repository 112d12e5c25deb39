/*
 * Error whose message comes from common_token_expire and whose code is
 * ServerCode.TOKEN_EXPIRE.code.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.network.data.ServerCode
import app.view.res2String

class TokenExpireError : DownloadError(msg = R.string.common_token_expire.res2String(), ServerCode.TOKEN_EXPIRE.code)
