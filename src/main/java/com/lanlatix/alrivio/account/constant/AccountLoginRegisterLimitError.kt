/*
 * An error whose message is the localized register-limit string, read when the error is
 * constructed.
 */
package com.lanlatix.alrivio.account.constant

import com.lanlatix.frame.base.AppError
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.alrivio.account.R

class AccountLoginRegisterLimitError : AppError(
    ColorUtils.getString(R.string.account_register_limit)
)
