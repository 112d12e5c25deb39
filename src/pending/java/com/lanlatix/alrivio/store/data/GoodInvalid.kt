package com.lanlatix.alrivio.store.data

import common.core.frame.data.AppError

/**
 * Carries no message, so only its type identifies it.
 */
class GoodInvalid : AppError()
