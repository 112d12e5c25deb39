/*
 * A DownloadError given common_invalid_content from the app module's R, not the family R.
 */
package com.lanlatix.alrivio.family.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class InvalidParamError : DownloadError(ResourceUtils.getString(R.string.common_invalid_content))
