package com.lanlatix.alrivio.account.constant

import com.lanlatix.frame.base.AppError

/**
 * The user closed the third-party sign-in; nothing is shown for it.
 */
class AccountLoginAuthCancelError : AppError()
