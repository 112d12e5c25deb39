package com.lanlatix.alrivio.store.momentbackground

import com.lanlatix.alrivio.store.othergoods.OtherGoodsReviewDialog

/**
 * "/moment_review": the preview of a moment background good (ReviewDialogFactory: extra_good_info), shown as the
 * other goods' review shows it: the dynamic effect first, else the image, with the use button for an owned good.
 */
class MomentReviewDialog : OtherGoodsReviewDialog()
