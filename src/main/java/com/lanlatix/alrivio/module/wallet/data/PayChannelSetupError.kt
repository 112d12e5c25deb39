package com.lanlatix.alrivio.module.wallet.data

import com.lanlatix.frame.base.AppError

/**
 * The pay channel (the store's billing client) could not be set up; code is the pay result code
 * that GoogleBilling maps from the billing response (1001 for a disconnect during setup).
 */
class PayChannelSetupError(code: Int) : AppError(code = code)
