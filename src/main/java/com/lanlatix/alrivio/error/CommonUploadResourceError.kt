/*
 * Error whose message is the common_upload_resource_failed string resource, via res2String.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import app.view.res2String

class CommonUploadResourceError : DownloadError(msg = R.string.common_upload_resource_failed.res2String())
