/*
 * Download error for a failed task, carrying only a fixed message.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.base.DownloadError

class DownloadFailError : DownloadError("Download Task Fail")
