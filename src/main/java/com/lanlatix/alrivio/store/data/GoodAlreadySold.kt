/*
 * An app error type built with no message of its own.
 */
package com.lanlatix.alrivio.store.data

import com.lanlatix.frame.base.AppError

class GoodAlreadySold : AppError()
