/*
 * Download error that keeps a caught Throwable as its exception, with the message SaveRenameError.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.base.DownloadError

class DownloadSaveRenameError(override val exception: Throwable) : DownloadError("SaveRenameError")
