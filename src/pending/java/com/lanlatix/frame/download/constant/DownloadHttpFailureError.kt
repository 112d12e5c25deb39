package com.lanlatix.frame.download.constant

import core.DownloadError

/**
 * Wraps the throwable from the HTTP call through the exception override.
 */
class DownloadHttpFailureError(override val exception: Throwable) : DownloadError("HttpFailureError")
