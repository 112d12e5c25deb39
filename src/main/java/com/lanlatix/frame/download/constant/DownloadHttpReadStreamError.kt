/*
 * Download error that keeps a caught Throwable as its exception, with the message ReadStreamError.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.base.DownloadError

class DownloadHttpReadStreamError(override val exception: Throwable) : DownloadError("ReadStreamError")
