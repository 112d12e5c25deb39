/*
 * Download error whose message is the download_off_error_tip string resource, looked up through
 * ResourceUtils each time one is constructed.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.download.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

class DownloadResOffError : DownloadError(ResourceUtils.getString(R.string.download_off_error_tip))
