package com.lanlatix.alrivio.account.constant

import app.view.ResourceUtils
import com.lanlatix.frame.base.AppError
import com.lanlatix.alrivio.account.R

/**
 * The third-party sign-in failed; statusCode is the provider's status, if it gave one.
 */
class AccountLoginAuthError(val statusCode: Int?) : AppError(
    ResourceUtils.getString(R.string.account_auth_error),
    code = statusCode ?: 0
)
