/*
 * Download error for a paused task, carrying only a fixed message.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.base.DownloadError

class DownloadTaskPauseError : DownloadError("Download Task Pause")
