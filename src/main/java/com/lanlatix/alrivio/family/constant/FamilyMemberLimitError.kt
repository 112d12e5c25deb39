/*
 * A DownloadError given the family_member_limit string when it is constructed.
 */
package com.lanlatix.alrivio.family.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.family.R
import com.lanlatix.frame.base.DownloadError

class FamilyMemberLimitError : DownloadError(ResourceUtils.getString(R.string.family_member_limit))
