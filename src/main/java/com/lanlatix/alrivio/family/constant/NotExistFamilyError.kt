/*
 * A DownloadError given the family_not_exist string when it is constructed.
 */
package com.lanlatix.alrivio.family.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.family.R
import com.lanlatix.frame.base.DownloadError

class NotExistFamilyError : DownloadError(ResourceUtils.getString(R.string.family_not_exist))
