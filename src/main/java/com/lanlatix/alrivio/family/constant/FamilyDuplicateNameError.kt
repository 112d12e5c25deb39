/*
 * A DownloadError given the family_duplicate_name string when it is constructed.
 */
package com.lanlatix.alrivio.family.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.family.R
import com.lanlatix.frame.base.DownloadError

class FamilyDuplicateNameError : DownloadError(ResourceUtils.getString(R.string.family_duplicate_name))
