package com.lanlatix.alrivio.setting.data

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.network.data.ServerCode
import app.view.res2String

/** The function is limited because the user sent too many sensitive words. */
class FunctionLimitForSensitiveWordError :
    DownloadError(msg = R.string.function_limit_for_sensitive_word.res2String(), ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code)
