/*
 * Download error carrying the localized level-limit message for adding a theme, resolved at
 * construction.
 */
package com.lanlatix.alrivio.theme.data

import com.lanlatix.alrivio.R

import com.lanlatix.frame.base.DownloadError

import app.view.ResourceUtils

class AddThemeLevelLimitError: DownloadError(ResourceUtils.getString(R.string.theme_add_level_limit))
