package com.lanlatix.alrivio.wallet.data

import com.lanlatix.frame.base.AppError

/**
 * Carries no message, so callers tell it apart by its type; code is the mapped pay result code of
 * the failed store query.
 */
class SkuQueryError(code: Int = 0) : AppError(code = code)
