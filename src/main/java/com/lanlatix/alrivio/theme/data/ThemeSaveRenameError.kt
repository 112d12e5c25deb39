/*
 * Module-internal download error for saving or renaming a theme, built without a message argument.
 */
package com.lanlatix.alrivio.theme.data

import com.lanlatix.frame.base.DownloadError

internal class ThemeSaveRenameError : DownloadError()
