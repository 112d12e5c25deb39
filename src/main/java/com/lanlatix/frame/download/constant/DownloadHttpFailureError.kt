/*
 * Download error that keeps a caught Throwable as its exception, with the message
 * HttpFailureError.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.base.DownloadError

class DownloadHttpFailureError(override val exception: Throwable) : DownloadError("HttpFailureError")
