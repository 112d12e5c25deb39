/*
 * An AppError whose message is the localized gift_invalid string, resolved at construction.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.gift.export.R
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.base.AppError

class GiftInvalidError : AppError(ColorUtils.getString(R.string.gift_invalid))
