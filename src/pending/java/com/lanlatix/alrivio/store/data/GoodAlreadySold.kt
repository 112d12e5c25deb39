package com.lanlatix.alrivio.store.data

import common.core.frame.data.AppError

/**
 * Carries no message, so callers can tell it apart only by its type.
 */
class GoodAlreadySold : AppError()
