package com.lanlatix.alrivio.module.account.data

import com.lanlatix.frame.base.AppError

/**
 * No refresh token is stored, so the session cannot be renewed.
 */
class AccountErrorRefreshTokenEmpty : AppError()
