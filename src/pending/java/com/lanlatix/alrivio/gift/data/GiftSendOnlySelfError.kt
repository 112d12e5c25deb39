package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.gift.export.R
import common.lib.base.util.ColorUtils
import common.lib.base.error.AppError

/**
 * Message text is the gift_send_self_not_support string, looked up at construction.
 */
class GiftSendOnlySelfError : AppError(ColorUtils.getString(R.string.gift_send_self_not_support))
