/*
 * An AppError subclass with no message, so only its type tells it apart.
 */
package com.lanlatix.alrivio.account.data

import com.lanlatix.frame.base.AppError

class AccountNotLoginError : AppError()
