package com.lanlatix.alrivio.family.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.family.R
import errors.DownloadError

/**
 * Carries the localized review-required text, read at construction time.
 */
class FamilyJoinNeedReviewError : DownloadError(ResourceUtils.getString(R.string.family_join_need_review))
