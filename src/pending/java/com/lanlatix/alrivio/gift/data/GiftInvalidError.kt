package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.gift.export.R
import common.lib.base.util.ColorUtils
import common.lib.base.error.AppError

/**
 * Message text is looked up from the gift_invalid string resource at construction.
 */
class GiftInvalidError : AppError(ColorUtils.getString(R.string.gift_invalid))
