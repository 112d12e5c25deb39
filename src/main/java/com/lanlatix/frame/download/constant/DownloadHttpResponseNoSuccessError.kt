/*
 * Download error that stores the server status code in serverCode, with a fixed no-success
 * message.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.base.DownloadError

class DownloadHttpResponseNoSuccessError(override var serverCode: Int) : DownloadError("Download HttpResponse No Success")
