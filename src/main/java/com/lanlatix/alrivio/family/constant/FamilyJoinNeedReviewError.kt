/*
 * A DownloadError given the family_join_need_review string when it is constructed.
 */
package com.lanlatix.alrivio.family.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.family.R
import com.lanlatix.frame.base.DownloadError

class FamilyJoinNeedReviewError : DownloadError(ResourceUtils.getString(R.string.family_join_need_review))
