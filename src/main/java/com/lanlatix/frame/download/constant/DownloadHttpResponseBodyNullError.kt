/*
 * Download error that stores the server status code in serverCode, with a fixed body-null message.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.base.DownloadError

class DownloadHttpResponseBodyNullError(override var serverCode: Int) : DownloadError("Download HttpResponse Body Null")
