/*
 * Download error carrying the localized time-limit message for adding a theme, resolved at
 * construction.
 */
package com.lanlatix.alrivio.theme.data

import com.lanlatix.alrivio.R

import com.lanlatix.frame.base.DownloadError

import app.view.ResourceUtils

class AddThemeTimeLimitError: DownloadError(ResourceUtils.getString(R.string.theme_add_time_limit))
