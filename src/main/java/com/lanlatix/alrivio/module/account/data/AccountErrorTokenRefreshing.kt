package com.lanlatix.alrivio.module.account.data

import com.lanlatix.frame.base.AppError

/**
 * A token refresh was asked for while another one is still running.
 */
class AccountErrorTokenRefreshing : AppError()
