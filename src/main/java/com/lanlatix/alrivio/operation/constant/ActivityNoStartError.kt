/*
 * Defines a DownloadError whose message is a string resource, resolved when each instance is
 * created.
 */
package com.lanlatix.alrivio.operation.constant

import com.lanlatix.frame.base.DownloadError
import app.view.ResourceUtils
import com.lanlatix.alrivio.operation.R

internal class ActivityNoStartError : DownloadError(ResourceUtils.getString(R.string.operation_activity_no_start))
