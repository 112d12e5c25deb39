package com.lanlatix.frame.download.constant

import core.DownloadError

/**
 * Keeps the server status code of a response whose body was null.
 */
class DownloadHttpResponseBodyNullError(override var serverCode: Int) : DownloadError("Download HttpResponse Body Null")
