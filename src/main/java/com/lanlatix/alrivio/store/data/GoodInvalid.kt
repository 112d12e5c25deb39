package com.lanlatix.alrivio.store.data

import com.lanlatix.frame.base.AppError

/**
 * Carries no message, so only its type identifies it.
 */
class GoodInvalid : AppError()
