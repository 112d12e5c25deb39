/*
 * A DownloadError whose message is the moment_error_function_block string resource, looked up at
 * construction.
 */
package com.lanlatix.alrivio.moment.constants

import com.lanlatix.alrivio.moment.R
import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils

class FunctionBlockError : DownloadError(ResourceUtils.getString(R.string.moment_error_function_block))
