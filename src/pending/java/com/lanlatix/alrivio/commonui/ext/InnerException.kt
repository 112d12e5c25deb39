package com.lanlatix.alrivio.commonui.ext

import result.DownloadError

/**
 * A DownloadError whose message defaults to "inner value error" when none is given.
 */
class InnerException(message: String = "inner value error") : DownloadError(message)
