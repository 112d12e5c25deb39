package com.lanlatix.alrivio.error

import base.DownloadError
import com.lanlatix.alrivio.R
import resource.res2String

/**
 * Only a localized message is attached, with no server code.
 */
class CommonHasSensitiveWordError : DownloadError(msg = R.string.common_has_sensitive_word.res2String())
