/*
 * A DownloadError subtype whose message has a default when none is passed.
 */
package com.lanlatix.alrivio.commonui.ext

import com.lanlatix.frame.base.DownloadError

class InnerException(message: String = "inner value error") : DownloadError(message)
