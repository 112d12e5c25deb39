package com.lanlatix.alrivio.account.constant

import com.lanlatix.frame.base.AppError

/**
 * The Facebook login is linked to several accounts, so the login stops for the user to pick one.
 */
class AccountFBSelectUserError : AppError()
