package com.lanlatix.alrivio.store.ring

import com.lanlatix.alrivio.store.othergoods.OtherGoodsReviewDialog

/**
 * "/ring_review": the preview of a ring (callers: the profile's and the backpack's ring rows; extra_dynamic_url, else the image extra_resource_url), shown as the
 * other goods' review shows it: the dynamic effect first, else the image, with the use button for an owned good.
 */
class RingReviewDialog : OtherGoodsReviewDialog()
