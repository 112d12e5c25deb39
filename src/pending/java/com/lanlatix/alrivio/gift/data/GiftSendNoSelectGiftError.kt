package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.gift.export.R
import common.lib.base.util.ColorUtils
import common.lib.base.error.AppError

/**
 * Message text comes from the gift_not_select string resource, looked up at construction.
 */
class GiftSendNoSelectGiftError : AppError(ColorUtils.getString(R.string.gift_not_select))
