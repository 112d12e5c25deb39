/*
 * A DownloadError whose message is the common_invalid_content string, taken from the app-level R
 * rather than the moment module's.
 */
package com.lanlatix.alrivio.moment.constants

import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

class InvalidParamError : DownloadError(ResourceUtils.getString(R.string.common_invalid_content))
