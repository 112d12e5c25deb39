/*
 * An AppError carrying the localized gift_not_select string, fetched when each instance is
 * constructed.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.gift.export.R
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.base.AppError

class GiftSendNoSelectGiftError : AppError(ColorUtils.getString(R.string.gift_not_select))
