/*
 * Error whose message is the common_has_sensitive_word string resource, via res2String.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import app.view.res2String

class CommonHasSensitiveWordError : DownloadError(msg = R.string.common_has_sensitive_word.res2String())
