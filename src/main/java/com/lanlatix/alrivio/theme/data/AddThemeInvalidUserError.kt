/*
 * Download error whose message is the localized invalid-user text for adding a theme, read when
 * the error is constructed.
 */
package com.lanlatix.alrivio.theme.data

import com.lanlatix.alrivio.theme.R

import com.lanlatix.frame.base.DownloadError

import app.view.ResourceUtils

class AddThemeInvalidUserError: DownloadError(ResourceUtils.getString(R.string.theme_add_in_valid_user))
