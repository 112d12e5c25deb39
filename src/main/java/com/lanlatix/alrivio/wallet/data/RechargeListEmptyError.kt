/*
 * Error type with no message, used for an empty recharge list.
 */
package com.lanlatix.alrivio.wallet.data

import com.lanlatix.frame.base.AppError

class RechargeListEmptyError : AppError()
