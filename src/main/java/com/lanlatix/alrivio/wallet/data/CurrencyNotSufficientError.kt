/*
 * Error for insufficient currency that carries the localized not-enough-coins message string.
 */
package com.lanlatix.alrivio.wallet.data

import com.lanlatix.frame.base.AppError
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.alrivio.wallet.export.R

class CurrencyNotSufficientError : AppError(ColorUtils.getString(R.string.wallet_gold_coin_not_enough))
