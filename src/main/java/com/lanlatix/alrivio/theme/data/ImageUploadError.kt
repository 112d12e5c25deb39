/*
 * Download error carrying the localized image-upload failure message, resolved when the instance
 * is constructed.
 */
package com.lanlatix.alrivio.theme.data

import com.lanlatix.alrivio.R

import com.lanlatix.frame.base.DownloadError

import app.view.ResourceUtils

class ImageUploadError : DownloadError(ResourceUtils.getString(R.string.common_image_upload_failed))
