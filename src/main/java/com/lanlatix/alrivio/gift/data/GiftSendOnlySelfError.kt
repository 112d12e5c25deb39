/*
 * An AppError carrying the localized gift_send_self_not_support string, resolved once per instance
 * at construction.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.alrivio.gift.export.R
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.base.AppError

class GiftSendOnlySelfError : AppError(ColorUtils.getString(R.string.gift_send_self_not_support))
