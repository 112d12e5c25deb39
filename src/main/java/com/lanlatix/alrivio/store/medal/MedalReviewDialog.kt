package com.lanlatix.alrivio.store.medal

import com.lanlatix.alrivio.store.othergoods.OtherGoodsReviewDialog

/**
 * "/medal_review": the preview of a medal good (ReviewDialogFactory: extra_good_info), shown as the
 * other goods' review shows it: the dynamic effect first, else the image, with the use button for an owned good.
 */
class MedalReviewDialog : OtherGoodsReviewDialog()
