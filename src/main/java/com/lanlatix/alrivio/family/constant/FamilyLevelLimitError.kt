/*
 * A DownloadError given the family_level_limit string when it is constructed.
 */
package com.lanlatix.alrivio.family.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.family.R
import com.lanlatix.frame.base.DownloadError

class FamilyLevelLimitError : DownloadError(ResourceUtils.getString(R.string.family_level_limit))
