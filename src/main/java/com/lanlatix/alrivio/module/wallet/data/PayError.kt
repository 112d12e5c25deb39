package com.lanlatix.alrivio.module.wallet.data

import com.lanlatix.frame.base.AppError

/**
 * A recharge step failed; code is the pay result code (the server's code, or the pay flow's own:
 * 1004 order not created, 1005 empty order id, 1007 user cancelled, 1008 not verified, 1012 pending).
 */
class PayError(code: Int, msg: String? = null) : AppError(msg = msg ?: "", code = code)

/** The product names a pay channel this build does not know. */
class PayChannelUnKnowError : AppError()
